/*
 * Puts the ten sports logos in a grid and, on a tap, ends the host activity with the chosen logo's
 * asset path as its result. The adapter and the click handler index the same array by grid
 * position.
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

public class SportsFragment extends Fragment {
    /**
     * Asset paths for the sports tab; array order sets cell order.
     */
    String[] sportLogos =    {"Sports/s1.png", "Sports/s2.png", "Sports/s3.png", "Sports/s4.png", "Sports/s5.png",
            "Sports/s6.png", "Sports/s7.png", "Sports/s8.png", "Sports/s9.png", "Sports/s10.png"};
    GridView sad_gridview;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.logos_fragment_layout, container, false);

        sad_gridview = rootView.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmetsGridAdapter(getActivity(), sportLogos));
        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The tapped position picks the same path the adapter drew in that cell.
                String logoIndex = sportLogos[pos];
                Intent intent = new Intent();
                intent.putExtra("LOGO_INDEX", logoIndex);
                // Returns code 2 with the path in LOGO_INDEX, then finish delivers it.
                getActivity().setResult(2, intent);
                getActivity().finish();
            }
        });
        return rootView;
    }
}
