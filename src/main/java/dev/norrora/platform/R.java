package dev.norrora.platform;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int rl_widget_bad = 2131100587;
        public static final int rl_widget_canvas = 2131100588;
        public static final int rl_widget_good = 2131100589;
        public static final int rl_widget_ink = 2131100590;
        public static final int rl_widget_muted = 2131100591;
        public static final int rl_widget_warn = 2131100592;

        private color() {
        }
    }

    public static final class drawable {
        public static final int rl_widget_bg = 2131230951;

        private drawable() {
        }
    }

    public static final class id {
        public static final int rl_widget_amount = 2131296634;
        public static final int rl_widget_due = 2131296635;
        public static final int rl_widget_overdue = 2131296636;
        public static final int rl_widget_root = 2131296637;
        public static final int rl_widget_updated = 2131296638;
        public static final int rl_widget_verdict = 2131296639;

        private id() {
        }
    }

    public static final class layout {
        public static final int rl_widget = 2131492970;

        private layout() {
        }
    }

    public static final class string {
        public static final int rl_widget_label = 2131755186;

        private string() {
        }
    }

    public static final class xml {
        public static final int rl_file_paths = 2131951621;
        public static final int rl_widget_info = 2131951622;

        private xml() {
        }
    }
}
