/*
 * Wraps a result holding a list of users, each with an id, a name, a head picture value and a
 * selection flag. Callers reach the users through getResult().getUserList(). All references are
 * null until set, while the flag starts false.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SalersFollowersListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The caller's list reference is kept as is. Toggling selected on an entry obtained from
         * it changes the same object seen through this bean.
         */
        private List<UserListBean> userList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public static class UserListBean {

            private String id;
            private String name;
            /**
             * Kept as a plain String. Nothing here loads it or checks it.
             */
            private String headPicture;
            /**
             * A primitive boolean, so it starts false and can never be null. Only setSelected
             * changes it.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadPicture() {
                return headPicture;
            }

            public void setHeadPicture(String headPicture) {
                this.headPicture = headPicture;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
