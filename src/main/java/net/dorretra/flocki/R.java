package net.dorretra.flocki;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int flocki1=0x7f020000;
        public static final int flocki2=0x7f020001;
        public static final int flocki_launcher=0x7f020002;
        public static final int ic_launcher=0x7f020003;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
