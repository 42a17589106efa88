/*
 * Groups fixed int identifiers by kind (color, drawable, string, style, xml) in nested holder
 * classes. The outer class and each nested class have only a private constructor, so the values
 * are read as static fields and no instance is created.
 */
package stream.backwhen.vhsvault;

public final class AppResources {
    private AppResources() {
    }

    public static final class color {
        public static int vault_black = 2130903056;
        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher = 2131034200;
        public static int logo = 2131034201;
        public static int qr_club = 2131034215;
        public static int tv_banner = 2131034216;
        private drawable() {
        }
    }

    public static final class string {
        public static int app_name = 2131427329;
        private string() {
        }
    }

    public static final class style {
        public static int Theme_VHSVault = 2131492911;
        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = 2131623936;
        private xml() {
        }
    }
}
