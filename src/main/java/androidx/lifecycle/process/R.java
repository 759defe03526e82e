package androidx.lifecycle.process;

public final class R {

    private R() {
    }

    public static final class id {
        private id() {
        }
        public final static int view_tree_lifecycle_owner = 2131428296;
    }
}
