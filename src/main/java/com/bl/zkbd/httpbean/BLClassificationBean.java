/*
 * Holds the column tree answer as two levels: data.list gives the groups, and each ListBeanX has
 * its own column fields and a nested list of child columns. The classes have getters only, so
 * isopen and the other fields stay as filled.
 */
package com.bl.zkbd.httpbean;

import java.util.List;

/**
 * The column tree: groups (ListBeanX) with their child columns (ListBean).
 */
public class BLClassificationBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {
            private String column_id;
            private String title;
            private String childstr;
            /**
             * star and end are ints, so they read 0 when the answer leaves them out.
             */
            private int star;
            private int end;
            private boolean isopen;
            /**
             * The group's child columns; null when never filled, so callers that walk the tree
             * must check it before iterating.
             */
            private List<ListBean> list;

            public String getColumn_id() {
                return column_id;
            }

            public String getTitle() {
                return title;
            }

            public String getChildstr() {
                return childstr;
            }

            public int getStar() {
                return star;
            }

            public int getEnd() {
                return end;
            }

            public boolean isIsopen() {
                return isopen;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * A child column has column_id, title and isopen like its group, but the two classes
             * share no common type, so code that handles both levels must treat them separately.
             */
            public static class ListBean {
                private String column_id;
                private String title;
                private boolean isopen;

                public String getColumn_id() {
                    return column_id;
                }

                public String getTitle() {
                    return title;
                }

                public boolean isIsopen() {
                    return isopen;
                }
            }
        }
    }
}
