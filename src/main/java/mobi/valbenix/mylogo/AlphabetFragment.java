/*
 * Shows the twelve alphabet logo images in a grid and, when one is tapped, returns that logo's
 * asset path as the host activity's result and finishes the activity. The same path array feeds
 * both the grid adapter and the click handler, so a grid position maps straight to the same array
 * slot.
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

public class AlphabetFragment extends Fragment {
    /**
     * Asset-relative image paths: array order is grid order, and the tapped entry's string is what
     * the caller receives.
     */
    String[] alphabetLogos = {"Alphabets/al1.png", "Alphabets/al2.png", "Alphabets/al3.png",
            "Alphabets/al4.png", "Alphabets/al5.png", "Alphabets/al6.png", "Alphabets/al7.png", "Alphabets/al8.png",
            "Alphabets/al9.png", "Alphabets/al10.png", "Alphabets/al11.png", "Alphabets/al12.png"};
    GridView sad_gridview;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.logos_fragment_layout, container, false);

        sad_gridview = rootView.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmetsGridAdapter(getActivity(), alphabetLogos));
        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                String logoIndex = alphabetLogos[pos];
                Intent intent = new Intent();
                intent.putExtra("LOGO_INDEX", logoIndex);
                // Result code 2 carries the path under LOGO_INDEX; finishing right after hands it
                // back to whoever started this activity for a result.
                getActivity().setResult(2, intent);
                getActivity().finish();
            }
        });
        return rootView;
    }
}
