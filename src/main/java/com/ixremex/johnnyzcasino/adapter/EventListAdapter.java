/*
 * Binds event entries to rows of a BaseAdapter-backed list, reusing each row's views through a
 * holder stored in the view's tag. Each row shows the event's name and description decoded from
 * HTML. When the event has an image, the row loads it through ImageLoader with a placeholder.
 * setEvents swaps the list and redraws the rows.
 */
package com.ixremex.johnnyzcasino.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.calsarel.eventlibrary.entities.EventObjectResponse;
import com.ixremex.johnnyzcasino.util.ImageLoader;
import com.ixremex.sitelibrary.utility.Utils;

import java.util.List;

public class EventListAdapter extends BaseAdapter {
    private List<EventObjectResponse> events;
    private Context context;

    public EventListAdapter(List<EventObjectResponse> events, Context context) {
        this.events = events;
        this.context = context;
    }

    @Override
    public int getCount() {
        // events must be non-null, because the constructor and setEvents store the list exactly as
        // given.
        return events.size();
    }

    @Override
    public Object getItem(int i) {
        return getEvent(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an item's id changes when the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        EventViewHolder eventViewHolder;
        // A row is inflated only when there is no view to recycle. Otherwise the holder saved with
        // setTag is reused, which avoids repeating the findViewById calls.
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_events, null);
            eventViewHolder = new EventViewHolder();
            eventViewHolder.imageView = (ImageView) view.findViewById(R.id.ivEvent);
            eventViewHolder.titleText = (TextView) view.findViewById(R.id.txtEventTitle);
            eventViewHolder.descriptionText = (TextView) view.findViewById(R.id.txtEventDescription);
            view.setTag(eventViewHolder);
        } else {
            eventViewHolder = (EventViewHolder) view.getTag();
        }

        // The text is decoded twice. The first pass turns escaped entities such as &lt;b&gt; into
        // markup text, and the second renders that markup. Description follows the same rule.
        eventViewHolder.titleText.setText(Html.fromHtml(Html.fromHtml(getEvent(i).getName().getText()).toString()));
        eventViewHolder.descriptionText.setText(Html.fromHtml(Html.fromHtml(getEvent(i).getDescription().getText()).toString()));
        // The image is cached on disk in all forms, and the small placeholder shows until loading
        // finishes.
        if (!Utils.isValueNull(getEvent(i).getImage())) {
            ImageLoader.with(context)
                    .load(getEvent(i).getImage())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_placeholder_small)
                    .into(eventViewHolder.imageView);
        } else {
            // Clearing the image keeps a recycled row from showing the previous event's picture.
            eventViewHolder.imageView.setImageDrawable(null);
        }
        return view;
    }

    /**
     * Used by both getItem and getView. It throws for an index outside the list.
     */
    public EventObjectResponse getEvent(int i) {
        return events.get(i);
    }

    public void setEvents(List<EventObjectResponse> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    private class EventViewHolder {
        private TextView titleText;
        private TextView descriptionText;
        private ImageView imageView;
    }
}
