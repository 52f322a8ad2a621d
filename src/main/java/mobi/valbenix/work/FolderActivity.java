/*
 * Mirrors the PNG files of one folder on external storage in the grid. loadCards clears and
 * refills the cards list from disk, then notifies the adapter, and it runs at start and again
 * after each delete. A tapped position indexes cards directly, so the list and the grid must stay
 * in step. Each item keeps its full path, which is what the delete uses.
 */
package mobi.valbenix.work;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import mobi.valbenix.R;

/**
 * My cards: a grid of the PNGs in the app folder; a tap asks whether to delete that card.
 */
public class FolderActivity extends Activity {

	/**
	 * The list object passed to the adapter is never replaced; loadCards only clears and refills
	 * it.
	 */
	ArrayList<ImageItem> cards = new ArrayList<ImageItem>();
	MyWorkAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_folder);
		GridView grid = findViewById(R.id.folder_grid);
		// The adapter must exist before loadCards, which calls notifyDataSetChanged on it.
		adapter = new MyWorkAdapter(this, cards);
		grid.setAdapter(adapter);
		loadCards();

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				new AlertDialog.Builder(FolderActivity.this)
						.setMessage("Delete this card?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The captured position is read when Yes is pressed. The file is
								// then removed and the grid rebuilt from disk instead of removing
								// the one item.
								new File(cards.get(position).image_name).delete();
								loadCards();
							}
						})
						.setNegativeButton("No", null)
						.show();
			}
		});
	}

	/** Reads every PNG of the folder, in name order, into the grid. */
	private void loadCards() {
		cards.clear();
		// listFiles gives null when the folder is missing or unreadable, so a fresh install shows
		// an empty grid and the toast.
		File[] files = new File(Environment.getExternalStorageDirectory() + "/Visiting Cards Maker"
				+ "/").listFiles();
		if (files != null) {
			// File compares by path, so within one folder this is name order, and it is
			// case-sensitive.
			Arrays.sort(files);
			for (File file : files) {
				// The match is case-sensitive, so a name ending in ".PNG" is skipped.
				if (file.getName().endsWith(".png")) {
					ImageItem item = new ImageItem();
					// Every card is decoded at full size.
					item.setbitmap(BitmapFactory.decodeFile(file.getPath()));
					item.setimage_name(file.getPath());
					cards.add(item);
				}
			}
		}
		if (cards.isEmpty()) {
			Toast.makeText(this, "No saved cards yet", Toast.LENGTH_SHORT).show();
		}
		adapter.notifyDataSetChanged();
	}
}
