/*
 * Holds one response shaped as four item lists, Free, Poster, Splicing and Template, under a
 * single ListBean. Every item carries an Id, an ImgUrl and a Charge string, plus a local isChoose
 * flag that starts false and is not part of the constructor. Poster and Template items also carry
 * a list of rectangles given as x, y, width and height strings, while Splicing items carry an
 * Interval instead. All types are plain mutable holders with no validation, so any field can be
 * null until its setter runs.
 */
package com.gtdev5.zgjt.bean;

import java.util.List;

public class MtpjModleBean {

    /**
     * Stays null until setList is called; the four lists are reached only through this object.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * The four lists are independent of each other, and any of them can be null if it was never
     * set, so callers check each one before iterating.
     */
    public static class ListBean {

        /**
         * Field names keep their capitalised spelling; a mapper that fills fields by name would
         * match keys spelled exactly this way, so renaming a field changes which value lands in
         * it.
         */
        private List<FreeBean> Free;
        private List<PosterBean> Poster;
        private List<SplicingBean> Splicing;
        private List<TemplateBean> Template;

        /**
         * Returns the stored list itself rather than a copy, so adding or removing items through
         * the result changes this bean; the other three getters behave the same way.
         */
        public List<FreeBean> getFree() {
            return Free;
        }

        public void setFree(List<FreeBean> Free) {
            this.Free = Free;
        }

        public List<PosterBean> getPoster() {
            return Poster;
        }

        public void setPoster(List<PosterBean> Poster) {
            this.Poster = Poster;
        }

        public List<SplicingBean> getSplicing() {
            return Splicing;
        }

        public void setSplicing(List<SplicingBean> Splicing) {
            this.Splicing = Splicing;
        }

        public List<TemplateBean> getTemplate() {
            return Template;
        }

        public void setTemplate(List<TemplateBean> Template) {
            this.Template = Template;
        }

        /**
         * One Free item: ids and image addresses plus a Charge value, all kept as given, with no
         * checks on format.
         */
        public static class FreeBean {

            private int Id;
            private String ImgUrl;
            private String Show_ImgUrl;
            private String Charge;
            /**
             * Per-item selection state set with setChoose; it defaults to false for every new item
             * and is independent of the other fields.
             */
            private boolean isChoose = false;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public String getShow_ImgUrl() {
                return Show_ImgUrl;
            }

            public void setShow_ImgUrl(String Show_ImgUrl) {
                this.Show_ImgUrl = Show_ImgUrl;
            }

            public String getCharge() {
                return Charge;
            }

            public void setCharge(String Charge) {
                this.Charge = Charge;
            }

            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }
        }

        /**
         * Carries the same fields as FreeBean plus a list of ImgInfoBean rectangles.
         */
        public static class PosterBean {

            private int Id;
            private String ImgUrl;
            private String Show_ImgUrl;
            private String Charge;
            private boolean isChoose = false;
            /**
             * Null until setImgInfo is called, so a Poster item may have no rectangle list at all.
             */
            private List<ImgInfoBean> ImgInfo;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public String getShow_ImgUrl() {
                return Show_ImgUrl;
            }

            public void setShow_ImgUrl(String Show_ImgUrl) {
                this.Show_ImgUrl = Show_ImgUrl;
            }

            public String getCharge() {
                return Charge;
            }

            public void setCharge(String Charge) {
                this.Charge = Charge;
            }

            public List<ImgInfoBean> getImgInfo() {
                return ImgInfo;
            }

            public void setImgInfo(List<ImgInfoBean> ImgInfo) {
                this.ImgInfo = ImgInfo;
            }

            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }

            /**
             * One rectangle, kept as four strings.
             */
            public static class ImgInfoBean {

                /**
                 * Coordinates and sizes are strings, so callers parse them before any arithmetic;
                 * for example Float.parseFloat("12.5") gives 12.5, and a non-numeric value throws
                 * NumberFormatException at that caller.
                 */
                private String x;
                private String y;
                private String width;
                private String height;

                public String getX() {
                    return x;
                }

                public void setX(String x) {
                    this.x = x;
                }

                public String getY() {
                    return y;
                }

                public void setY(String y) {
                    this.y = y;
                }

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public String getHeight() {
                    return height;
                }

                public void setHeight(String height) {
                    this.height = height;
                }
            }
        }

        /**
         * Differs from the other item types: it has an Interval string and no Show_ImgUrl and no
         * rectangle list.
         */
        public static class SplicingBean {

            private int Id;
            private String ImgUrl;
            /**
             * Kept as a string like the rectangle fields, so any numeric use needs parsing first.
             */
            private String Interval;
            private String Charge;
            private boolean isChoose = false;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public String getInterval() {
                return Interval;
            }

            public void setInterval(String Interval) {
                this.Interval = Interval;
            }

            public String getCharge() {
                return Charge;
            }

            public void setCharge(String Charge) {
                this.Charge = Charge;
            }

            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }
        }

        /**
         * Has the same shape as PosterBean, but its rectangle list uses the separate ImgInfoBeanX
         * type.
         */
        public static class TemplateBean {

            private int Id;
            private String ImgUrl;
            private String Show_ImgUrl;
            private String Charge;
            private boolean isChoose = false;
            private List<ImgInfoBeanX> ImgInfo;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public String getShow_ImgUrl() {
                return Show_ImgUrl;
            }

            public void setShow_ImgUrl(String Show_ImgUrl) {
                this.Show_ImgUrl = Show_ImgUrl;
            }

            public String getCharge() {
                return Charge;
            }

            public void setCharge(String Charge) {
                this.Charge = Charge;
            }

            public List<ImgInfoBeanX> getImgInfo() {
                return ImgInfo;
            }

            public void setImgInfo(List<ImgInfoBeanX> ImgInfo) {
                this.ImgInfo = ImgInfo;
            }

            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }

            /**
             * Has the same four string fields as ImgInfoBean but is a distinct type, so a
             * List<ImgInfoBean> cannot be assigned to a List<ImgInfoBeanX>; code handling both
             * must copy the values field by field.
             */
            public static class ImgInfoBeanX {

                private String x;
                private String y;
                private String width;
                private String height;

                public String getX() {
                    return x;
                }

                public void setX(String x) {
                    this.x = x;
                }

                public String getY() {
                    return y;
                }

                public void setY(String y) {
                    this.y = y;
                }

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public String getHeight() {
                    return height;
                }

                public void setHeight(String height) {
                    this.height = height;
                }
            }
        }
    }
}
