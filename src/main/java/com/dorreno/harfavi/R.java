package com.dorreno.harfavi;

/**
 * Resource identifier constants referenced by code.
 */
public final class R {

    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 0x7f090001;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_HarfAvi = 0x7f0a0008;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int harfavi_logo = 0x7f040000;
        public static int ic_launcher_foreground = 0x7f040007;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f080000;
        public static int ic_launcher_round = 0x7f080001;
    }

    public static final class color {
        private color() {
        }

        public static int ic_launcher_bg = 0x7f020004;
    }
}
