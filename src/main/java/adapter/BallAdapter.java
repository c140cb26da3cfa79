/*
 * Renders each string in the public balls list as one row from item_balls, showing the string as
 * text over a background chosen from its content. Callers fill balls directly, and the adapter
 * reads it on every count and bind; nothing here calls a notify method after edits.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.R;

import java.util.ArrayList;

public final class BallAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Starts empty, so the list shows no rows until a caller adds entries.
     */
    public ArrayList<String> balls = new ArrayList<>();

    public static final class BallViewHolder extends RecyclerView.ViewHolder {
        public ImageView background;
        public TextView ballText;

        public BallViewHolder(@NonNull View view) {
            super(view);
            this.background = (ImageView) view.findViewById(R.id.img_bg);
            this.ballText = (TextView) view.findViewById(R.id.txt_ball_data);
        }
    }

    public BallAdapter(Context context2) {
        this.context = context2;
    }

    @Override
    public int getItemCount() {
        return this.balls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        BallViewHolder viewHolder2 = (BallViewHolder) viewHolder;
        // Takes the index from the holder rather than from i; both name the row being bound at
        // bind time.
        String ballData = balls.get(viewHolder2.getAdapterPosition());
        ImageView imageView;
        Context context2;
        int imgId;
        // Checks run in order, and the first two are substring tests: "6" and "46" get bg_six, "4"
        // and "4wd" get bg_four, only an exact "w" or "W" gets bg_wicket, and anything else,
        // including an empty string, gets the default drawable.
        if (ballData.contains("6")) {
            imageView = viewHolder2.background;
            context2 = context;
            imgId = R.drawable.bg_six;
        } else if (ballData.contains("4")) {
            imageView = viewHolder2.background;
            context2 = context;
            imgId = R.drawable.bg_four;
        } else if (ballData.equalsIgnoreCase("w")) {
            imageView = viewHolder2.background;
            context2 = context;
            imgId = R.drawable.bg_wicket;
        } else {
            imageView = viewHolder2.background;
            context2 = context;
            imgId = R.drawable.one_two_three_five_wd_nb;
        }
        imageView.setImageDrawable(ContextCompat.getDrawable(context2, imgId));
        viewHolder2.ballText.setText(ballData);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the constructor's context and passes the parent only for layout params,
        // since attach is false.
        return new BallViewHolder(LayoutInflater.from(context).inflate(R.layout.item_balls, viewGroup, false));
    }
}
