/*
 * Fills a grid with the ten food logos and, when one is tapped, finishes the host activity with
 * that logo's asset path as its result. The grid adapter and the click handler share this array,
 * so a cell's position picks its own path.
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

public class FoodFragment extends Fragment {
    /**
     * Asset paths in display order; the tapped entry becomes the returned value.
     */
    String[] foodLogos = {"Food/f1.png", "Food/f2.png", "Food/f3.png", "Food/f4.png", "Food/f5.png",
            "Food/f6.png", "Food/f7.png", "Food/f8.png", "Food/f9.png", "Food/f10.png"};
    GridView sad_gridview;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.logos_fragment_layout, container, false);

        sad_gridview = rootView.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmetsGridAdapter(getActivity(), foodLogos));
        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                String logoIndex = foodLogos[pos];
                Intent intent = new Intent();
                intent.putExtra("LOGO_INDEX", logoIndex);
                // Code 2 plus the LOGO_INDEX extra are delivered to the caller after finish.
                getActivity().setResult(2, intent);
                getActivity().finish();
            }
        });

        return rootView;
    }
}
