/*
 * Shows items as rows inflated from menu_row. Each bind fills the title and subtitle and starts a
 * Picasso image load from a fixed base address plus the item's image name. It also sets a click
 * that starts the activity class named by the item, with its pages passed as the sub_menu extra.
 */
package menus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrinex.apk.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/** The main menu rows: title, subtitle and image; a tap opens the entry's intent with its pages. */
public final class MenuAdapter extends RecyclerView.Adapter {
    public final ArrayList<MenuItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuItem item = items.get(position);
        // Rows are recycled, so every bind must reset the text, image and listener from the
        // current item.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.title)).setText(item.title);
        ((TextView) row.findViewById(R.id.subtitle)).setText(item.subtitle);
        RequestCreator request = new RequestCreator(Picasso.get(), Uri.parse("https://assets.example/bela-diri-digital/" + item.image));
        // fit scales the image to the ImageView's measured size, so the load waits until the view
        // is laid out.
        request.fit();
        request.placeholder(R.drawable.bapak);
        request.into((ImageView) row.findViewById(R.id.image), null);
        row.setOnClickListener(v -> {
            Context context = v.getContext();
            // item.intent is taken as a full class name within this app's package.
            context.startActivity(new Intent().setClassName(context, item.intent).putExtra("sub_menu", item.subMenu));
        });
    }
}
