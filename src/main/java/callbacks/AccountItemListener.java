package callbacks;

import com.sydavex.sunbrowser.model.UserVipModel;

/**
 * AccountAdapter's row click: the account and its position.
 */
public interface AccountItemListener {
    void onItemClick(UserVipModel account, int position);
}
