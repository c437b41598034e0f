// Stand-in for the app maker's SDK: the maker's customer-service contact, of which there is none.
package com.zzn.geetolsdk.yuanlilib.util;

public final class ContactUtils {

    private ContactUtils() {
    }

    public static Contact getContact() {
        return new Contact();
    }

    public static final class Contact {

        /** No number. */
        public String getNum() {
            return null;
        }
    }
}
