/*
 * Presents the ten business logos in a grid and reports the tapped one's asset path back as the
 * host activity's result, then closes that activity. Because the adapter is sized from this array,
 * any position passed to the click handler falls inside it.
 */
package mobi.valbenix.mylogo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import mobi.valbenix.R;

public class BusinessFragment extends Fragment {
    /**
     * Ten asset paths for the business tab; their order is the grid's cell order.
     */
    String[] businessLogos = {"Business/b1.png", "Business/b2.png",
            "Business/b3.png", "Business/b4.png", "Business/b5.png", "Business/b6.png",
            "Business/b7.png", "Business/b8.png", "Business/b9.png", "Business/b10.png"};
    GridView sad_gridview;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.logos_fragment_layout, container, false);

        sad_gridview = rootView.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmetsGridAdapter(getActivity(), businessLogos));
        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                // The position maps one-to-one to the array, so the string sent is the image shown
                // in that cell.
                String logoIndex = businessLogos[pos];
                Intent intent = new Intent();
                intent.putExtra("LOGO_INDEX", logoIndex);
                // Sends result code 2 and ends the activity so the caller gets LOGO_INDEX.
                getActivity().setResult(2, intent);
                getActivity().finish();
            }
        });

        return rootView;
    }
}
