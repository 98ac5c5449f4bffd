// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.tabbar.vertical;

/**
 * What a vertical tab shows, as a TabAdapter hands it out: icon, title and badge descriptions.
 */
public interface ITabView {

    class TabIcon {
        public final int selectedIcon;
        public final int normalIcon;
        public final int iconGravity;
        public final int margin;
        public final int iconWidth;
        public final int iconHeight;

        private TabIcon(Builder b) {
            selectedIcon = b.selectedIcon;
            normalIcon = b.normalIcon;
            iconGravity = b.iconGravity;
            margin = b.margin;
            iconWidth = b.iconWidth;
            iconHeight = b.iconHeight;
        }

        public static class Builder {
            private int selectedIcon;
            private int normalIcon;
            private int iconGravity = android.view.Gravity.START;
            private int margin;
            private int iconWidth = -1;
            private int iconHeight = -1;

            public Builder setIcon(int selectedIcon, int normalIcon) {
                this.selectedIcon = selectedIcon;
                this.normalIcon = normalIcon;
                return this;
            }

            public Builder setIconGravity(int gravity) {
                this.iconGravity = gravity;
                return this;
            }

            public Builder setIconMargin(int margin) {
                this.margin = margin;
                return this;
            }

            public Builder setIconSize(int width, int height) {
                this.iconWidth = width;
                this.iconHeight = height;
                return this;
            }

            public TabIcon build() {
                return new TabIcon(this);
            }
        }
    }

    class TabTitle {
        public final String content;
        public final int selectedColor;
        public final int normalColor;

        private TabTitle(Builder b) {
            content = b.content;
            selectedColor = b.selectedColor;
            normalColor = b.normalColor;
        }

        public static class Builder {
            private String content = "";
            private int selectedColor = 0xFF000000;
            private int normalColor = 0xFF757575;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int selectedColor, int normalColor) {
                this.selectedColor = selectedColor;
                this.normalColor = normalColor;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /** A number shown on a tab. */
    class TabBadge {
    }
}
