/*
 * Shows the ten medical logos in a grid, and tapping one returns its asset path as the host
 * activity's result and closes that activity. Grid position indexes this same array in both the
 * adapter and the click handler.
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

public class MedicalFragment extends Fragment {
    /**
     * Asset paths in the order the grid shows them.
     */
    String[] medicalLogos = {"Medical/m1.png", "Medical/m2.png", "Medical/m3.png", "Medical/m4.png", "Medical/m5.png",
            "Medical/m6.png", "Medical/m7.png", "Medical/m8.png", "Medical/m9.png", "Medical/m10.png"};
    GridView sad_gridview;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.logos_fragment_layout, container, false);

        sad_gridview = rootView.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmetsGridAdapter(getActivity(), medicalLogos));
        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Always in range: the adapter reports this array's length as the item count.
                String logoIndex = medicalLogos[pos];
                Intent intent = new Intent();
                intent.putExtra("LOGO_INDEX", logoIndex);
                // Result code 2 with LOGO_INDEX goes to the caller when the activity finishes.
                getActivity().setResult(2, intent);
                getActivity().finish();
            }
        });
        return rootView;
    }
}
