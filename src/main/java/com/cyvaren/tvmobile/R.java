package com.cyvaren.tvmobile;

public final class R {
    private R() {}
    public static final class drawable {
        public static int banner=0x7f050001;
        public static int ic_launcher=0x7f050059;
        public static int ic_launcher_background=0x7f05005a;
        public static int ic_launcher_foreground=0x7f05005b;
        public static int logo=0x7f05005c;
        public static int logo_cancao_nova=0x7f05005d;
        public static int logo_cnt=0x7f05005e;
        public static int logo_novo_tempo=0x7f05005f;
        public static int logo_pai_eterno=0x7f050060;
        public static int logo_ric=0x7f050061;
        public static int logo_xsports=0x7f050062;
        private drawable() {}
    }
    public static final class mipmap {
        public static int ic_launcher=0x7f0a0000;
        public static int ic_launcher_round=0x7f0a0001;
        private mipmap() {}
    }
    public static final class style {
        public static int Theme_CyvarenTVMobile=0x7f0d002f;
        private style() {}
    }
    public static final class xml {
        public static int file_paths=0x7f0f0000;
        private xml() {}
    }
}
