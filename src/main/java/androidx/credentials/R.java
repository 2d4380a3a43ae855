package androidx.credentials;

public final class R {

    private R() {}

    public static final class drawable {

        private drawable() {}

        public static final int ic_other_sign_in = 2131165294;

        public static final int ic_passkey = 2131165295;

        public static final int ic_password = 2131165296;
    }

    public static final class string {

        private string() {}

        public static final int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2131558461;

        public static final int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2131558462;
    }
}
