// Stand-in for the Walle channel reader: reads the channel that packaging wrote into the APK Signing Block.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WalleChannelReader {
    private static final int CHANNEL_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;

    private WalleChannelReader() {
    }

    /** The "channel" of the JSON under the channel ID, or null when there is none or the APK cannot be read. */
    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // End of central directory: the last record with its signature, followed by a comment of at most 64 KB.
            int tailSize = (int) Math.min(apk.length(), 0xFFFF + EOCD_SIZE);
            ByteBuffer tail = read(apk, apk.length() - tailSize, tailSize);
            int eocd = tailSize - EOCD_SIZE;
            while (eocd >= 0 && tail.getInt(eocd) != EOCD_SIGNATURE) {
                eocd--;
            }
            if (eocd < 0) {
                return null;
            }
            long centralDirectory = tail.getInt(eocd + 16) & 0xFFFFFFFFL;
            // The signing block ends right before the central directory: its size (uint64) and magic.
            ByteBuffer footer = read(apk, centralDirectory - 24, 24);
            if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, "US-ASCII"))) {
                return null;
            }
            long blockSize = footer.getLong(0);
            // The block's leading size field and its ID-value pairs (each a uint64 length, a uint32 ID, the value).
            ByteBuffer pairs = read(apk, centralDirectory - blockSize - 8, (int) blockSize - 16);
            pairs.position(8);
            while (pairs.remaining() >= 12) {
                int length = (int) pairs.getLong();
                int id = pairs.getInt();
                if (id == CHANNEL_ID) {
                    byte[] value = new byte[length - 4];
                    pairs.get(value);
                    return new JSONObject(new String(value, "UTF-8")).optString("channel", null);
                }
                pairs.position(pairs.position() + length - 4);
            }
        } catch (Exception e) {
            // unreadable APK or block: no channel
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        file.seek(offset);
        byte[] bytes = new byte[size];
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
