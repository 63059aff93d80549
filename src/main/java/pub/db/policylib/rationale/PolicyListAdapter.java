/*
 * Shows a list of PermissionPolicy items, each rendered from the layout resource passed to the
 * constructor, which must contain views with ids tv_title, tv_des and iv_icon.
 */
package pub.db.policylib.rationale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.comlib.R;

import java.util.List;

public class PolicyListAdapter extends ArrayAdapter {
    private final int resourceId;

    public PolicyListAdapter(Context context, int textViewResourceId,
                             List<PermissionPolicy> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PermissionPolicy policy = (PermissionPolicy)getItem(position);
        // A fresh view is inflated on every call, ignoring convertView, and passing null as parent
        // means the layout root's own layout params are not applied.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvDes = (TextView) view.findViewById(R.id.tv_des);
        ImageView iconImg = (ImageView)view.findViewById(R.id.iv_icon);
        tvTitle.setText(policy.getTitle());
        tvDes.setText(policy.getDes());
        // getIcon must return a drawable resource id, since setImageResource loads it as one.
        iconImg.setImageResource(policy.getIcon());
        return view;
    }
}
