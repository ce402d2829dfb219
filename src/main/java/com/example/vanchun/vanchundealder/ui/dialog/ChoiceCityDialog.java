/*
 * Lets the user walk a region tree from a raw JSON resource one level at a time. Every tap appends
 * the region to picked; a region with children replaces the list with them, while a leaf ends the
 * walk: the first two picks' names and the leaf's are joined with spaces, their ids go to the
 * callback, and the dialog closes.
 */
package com.example.vanchun.vanchundealder.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.vanchun.vanchundealder.R;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class ChoiceCityDialog extends Dialog {

    public interface ContentInterface {
        void onContentClick(String string, String province, String city, String area);
    }

    static class Region {
        String id;
        String name;
        /**
         * Null marks a leaf; any non-null array, even an empty one, is shown as a further level.
         */
        Region[] children;
    }

    private ArrayAdapter<String> adapter;
    /**
     * The array currently listed, in adapter order, so a tapped position indexes it directly.
     */
    private Region[] shown;
    private ArrayList<Region> picked = new ArrayList<>();

    public ChoiceCityDialog(Context context, final ContentInterface contentInterface) {
        super(context);
        setTitle("选择所在地区");
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        setContentView(listView);
        showRegions(new Gson().fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.regions),
                StandardCharsets.UTF_8), Region[].class));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Region region = shown[position];
                picked.add(region);
                if (region.children != null) {
                    showRegions(region.children);
                    return;
                }
                // Takes the first two picks whatever the depth, so at least two picks are needed
                // in all; picking P, C, then leaf A sends "P C A" with the ids of P, C and A.
                Region province = picked.get(0), city = picked.get(1);
                contentInterface.onContentClick(province.name + " " + city.name + " " + region.name, province.id, city.id, region.id);
                dismiss();
            }
        });
    }

    private void showRegions(Region[] regions) {
        shown = regions;
        // Clearing first makes the adapter list only the new level, in the same order as shown.
        adapter.clear();
        for (Region region : regions) {
            adapter.add(region.name);
        }
    }
}
