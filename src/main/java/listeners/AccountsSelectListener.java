package listeners;

import com.sydavex.sunbrowser.model.UserVipModel;

/**
 * AccountsDialog's accountListener: the account the user picked.
 */
public interface AccountsSelectListener {
    void onItemClick(UserVipModel account);
}
