/*
 * Lists account details as label/value rows, and renders each value from HTML as styled text. The
 * list is fixed when the adapter is constructed, and a null list produces no rows.
 */
package com.ixremex.johnnyzcasino.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.util.DateUtil;
import com.ixremex.userlibrary.entity.AccountDetailInfoEntity;

import java.util.List;

public class MyAccountAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AccountDetailInfoEntity> accountDetails;

    public MyAccountAdapter(Context context,List<AccountDetailInfoEntity> accountDetails){
        this.accountDetails = accountDetails;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAccountViewHolder(parent,viewType);
    }

    /**
     * Create account view holder.
     *
     * @param parent   the parent
     * @param viewType the view type
     * @return the account view holder
     */
    public AccountViewHolder createAccountViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching to it, so the row takes the parent's
        // layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_myaccount_layout, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountViewHolder zoneViewHolder = (AccountViewHolder) holder;
        bindAccount(zoneViewHolder, position);
    }

    /**
     * Bind account row.
     *
     * @param holder the holder
     * @param index  the position
     */
    public void bindAccount(final AccountViewHolder holder, final int index) {
        // DateUtil.isEmpty decides when the label is blank. In that case the text is set to empty,
        // so a recycled row doesn't keep an older label.
        if (!DateUtil.isEmpty(accountDetails.get(index).getLabel())) {
            holder.labelText.setText(accountDetails.get(index).getLabel());
        } else {
            holder.labelText.setText("");
        }

        if (!DateUtil.isEmpty(accountDetails.get(index).getValue())) {
            // Only the value goes through Html.fromHtml. The label is shown as plain text.
            holder.valueText.setText(Html.fromHtml(accountDetails.get(index).getValue()));
        } else {
            holder.valueText.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bindAccount is never reached with it.
        if(accountDetails!= null)
            return accountDetails.size();
        else
            return 0;
    }

    /**
     * The type Account view holder.
     */
    class AccountViewHolder extends RecyclerView.ViewHolder {

        private TextView labelText;
        private TextView valueText;

        /**
         * Instantiates a new Account view holder.
         *
         * @param itemView the item view
         */
        AccountViewHolder(View itemView) {
            super(itemView);
            labelText = (TextView) itemView.findViewById(R.id.txtLabel);
            valueText = (TextView) itemView.findViewById(R.id.txtValue);
        }
    }
}
