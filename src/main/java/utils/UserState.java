package utils;

import com.sydavex.sunbrowser.App;

public class UserState {

    // A user has signed in once App.vipModel is set.
    public static boolean isLoggedIn() {
        return App.vipModel != null;
    }
}
