/*
 * Displays the ten art logos in a grid and, on a tap, finishes the host activity with the chosen
 * asset path as its result. The grid and the click handler read the same array, so the tapped
 * position indexes the path shown in that cell.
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

public class ArtFragment extends Fragment {
    /**
     * Each entry is an asset path; the grid shows them in this order.
     */
    String[] artLogos ={"Art/a1.png","Art/a2.png","Art/a3.png","Art/a4.png","Art/a5.png","Art/a6.png","Art/a7.png",
            "Art/a8.png","Art/a9.png","Art/a10.png"};
    GridView sad_gridview;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.logos_fragment_layout, container, false);

        sad_gridview = rootView.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmetsGridAdapter(getActivity(), artLogos));
        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                String logoIndex = artLogos[pos];
                Intent intent = new Intent();
                intent.putExtra("LOGO_INDEX", logoIndex);
                // Result code 2, with the path under LOGO_INDEX, reaches the caller once finish
                // runs.
                getActivity().setResult(2, intent);
                getActivity().finish();
            }
        });
        return rootView;
    }
}
