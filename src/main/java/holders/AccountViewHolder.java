package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavex.sunbrowser.databinding.ItemAccountBinding;

/**
 * One account row; AccountAdapter sets binding right after creating it.
 */
public class AccountViewHolder extends RecyclerView.ViewHolder {
    public ItemAccountBinding binding;

    public AccountViewHolder(View itemView) {
        super(itemView);
    }
}
