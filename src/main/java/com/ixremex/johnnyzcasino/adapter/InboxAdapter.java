package com.ixremex.johnnyzcasino.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.calsarel.inboxlibrary.entity.MessageDetailEntity;
import com.ixremex.johnnyzcasino.listeners.ItemClickListener;
import com.ixremex.johnnyzcasino.util.DateUtil;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link MessageDetailEntity}
 */
public class InboxAdapter extends RecyclerView.Adapter {

    /**
     * Receives row clicks along with the row's adapter position.
     */
    private ItemClickListener clickListener;

    private Context context;
    private List<MessageDetailEntity> messages;

    public InboxAdapter(Context context, List<MessageDetailEntity> messages, ItemClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInboxViewHolder(parent,viewType);
    }

    /**
     * Create inbox view holder.
     *
     * @param parent   the parent
     * @param viewType the view type
     * @return the inbox view holder
     */
    public InboxViewHolder createInboxViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            view = inflater.inflate(R.layout.list_item_inbox, parent, false);
        }
        return new InboxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InboxViewHolder inboxViewHolder = (InboxViewHolder) holder;
        bindMessage(inboxViewHolder,position);
    }

    public void bindMessage(final InboxViewHolder holder, final int position) {

        MessageDetailEntity message = messages.get(position);

        holder.titleText.setText(message.getTitle().getText());
        // The description text is shown only when it is non-null and non-empty, otherwise the view
        // is cleared, and getDescription itself must be non-null. Runs of whitespace, including
        // newlines, collapse to one space, so "Win\n\n  big" shows as "Win big".
        if(message.getDescription().getText() != null && !message.getDescription().getText().isEmpty())
            holder.descriptionText.setText(message.getDescription().getText().replaceAll("\\s+", " "));
        else
            holder.descriptionText.setText("");

        // Both branches set a colour, so a recycled row always gets the read or unread colour of
        // the current message.
        if (!message.isRead())
            holder.titleText.setTextColor(context.getResources().getColor(R.color.txtTitleUnRead));
        else
            holder.titleText.setTextColor(context.getResources().getColor(R.color.txtTitleRead));
        // Today is checked first, then yesterday. Any other date is shown as formatted by
        // DateUtil.toUsDateFromUtc.
        if (DateUtil.isToday(message.getPublishDate())) {
            holder.dateText.setText(context.getString(R.string.header_today));
        } else if (DateUtil.isYesterday(message.getPublishDate())) {
            holder.dateText.setText(context.getString(R.string.header_yesterday));
        } else
            holder.dateText.setText(DateUtil.toUsDateFromUtc(message.getPublishDate()));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Replaces the list and redraws every row. The list must be non-null, since getItemCount reads
     * its size.
     */
    public void setMessages(List<MessageDetailEntity> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * The type Inbox view holder.
     */
    class InboxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleText;
        private TextView descriptionText;
        private TextView dateText;

        /**
         * Instantiates a new Inbox view holder.
         *
         * @param itemView the item view
         */
        InboxViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
            titleText = (TextView) itemView.findViewById(R.id.txtTitle);
            descriptionText = (TextView) itemView.findViewById(R.id.txtDescription);
            dateText = (TextView) itemView.findViewById(R.id.txtDate);
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(v,getAdapterPosition());
        }
    }
}
