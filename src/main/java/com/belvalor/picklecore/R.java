package com.belvalor.picklecore;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int notification_icon_small = 0x7f06007f;
        private drawable() {}
    }

    public static final class xml {
        public static final int provider_paths = 0x7f100004;
        private xml() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0d0022;
        private string() {}
    }
}
