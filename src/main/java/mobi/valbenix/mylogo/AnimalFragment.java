/*
 * Lays out the twelve animal logos from the assets in a grid, and a tap sends that logo's path
 * back as the activity result before closing the activity. The adapter's item count is this
 * array's length, so every tapped position is a valid index into it.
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

public class AnimalFragment extends Fragment {
    /**
     * Paths are opened from the app's assets by the grid adapter; reordering them reorders the
     * grid.
     */
    String[] animalLogos = {"Animals/an1.png", "Animals/an2.png", "Animals/an3.png",
            "Animals/an4.png", "Animals/an5.png", "Animals/an6.png", "Animals/an7.png", "Animals/an8.png",
            "Animals/an9.png", "Animals/an10.png", "Animals/an11.png", "Animals/an12.png"};
    GridView sad_gridview;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.logos_fragment_layout, container, false);

        sad_gridview = rootView.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmetsGridAdapter(getActivity(), animalLogos));
        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                String logoIndex = animalLogos[pos];
                Intent intent = new Intent();
                intent.putExtra("LOGO_INDEX", logoIndex);
                // The caller reads the chosen path from the LOGO_INDEX extra, sent with result
                // code 2.
                getActivity().setResult(2, intent);
                getActivity().finish();
            }
        });
        return rootView;
    }
}
