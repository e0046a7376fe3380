/*
 * A small replacement for the FileDialog Activity of the android-file-dialog library
 * (com.lamerman), which no package registry serves. It keeps that library's Intent extras and
 * its layouts and ids, and only the part the app uses: browsing folders to choose one.
 */
package com.lamerman;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evbeto.android.camera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Lists the folders of START_PATH, then the files whose names end with one of FORMAT_FILTER (all
 * files without a filter). A folder click opens it, a file click returns it. Select returns the
 * folder on show when CAN_SELECT_DIR is set. New asks for a name: in SELECTION_MODE 1 (open)
 * Create makes that folder and opens it, in SELECTION_MODE 0 (create) it returns that path. The
 * result is the extra RESULT_PATH with RESULT_OK.
 */
public class FileDialog extends ListActivity implements View.OnClickListener {

    /**
     * Extra naming the folder shown first. When it is absent or does not name a folder, onCreate
     * shows the root "/" instead.
     */
    public static final String START_PATH = "START_PATH";
    /**
     * Extra that only decides whether the Select button is enabled. It defaults to false, so
     * Select stays disabled unless the caller asks for it.
     */
    public static final String CAN_SELECT_DIR = "CAN_SELECT_DIR";
    /**
     * Extra read as an int with default 0. Only the value 1 makes Create build the folder and open
     * it. Any other value makes Create return the typed path without creating anything.
     */
    public static final String SELECTION_MODE = "SELECTION_MODE";
    /**
     * Extra holding the name endings of the files to list. Folders are always listed whatever it
     * holds. A null filter lets every file through.
     */
    public static final String FORMAT_FILTER = "FORMAT_FILTER";
    /**
     * Result extra that carries File.getPath of the chosen folder or file.
     */
    public static final String RESULT_PATH = "RESULT_PATH";

    /**
     * Files of the list rows in row order, so a clicked position indexes straight back into it.
     * The parent comes first when there is one, then the sorted folders, then the sorted files.
     */
    private final List<File> entries = new ArrayList<File>();
    /**
     * The folder on show. Select returns it, and Create resolves the typed name against it.
     */
    private File current;
    private String[] formatFilter;
    private int selectionMode;
    private TextView pathView;
    private View selectLayout;
    private View createLayout;
    private EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_dialog_main);
        // Set first, so leaving by Back or any path other than finishWith reports a cancel.
        // finishWith replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);

        Intent intent = getIntent();
        formatFilter = intent.getStringArrayExtra(FORMAT_FILTER);
        selectionMode = intent.getIntExtra(SELECTION_MODE, 0);

        pathView = (TextView) findViewById(R.id.path);
        selectLayout = findViewById(R.id.fdLinearLayoutSelect);
        createLayout = findViewById(R.id.fdLinearLayoutCreate);
        nameInput = (EditText) findViewById(R.id.fdEditTextFile);
        // Select is enabled only when CAN_SELECT_DIR is true.
        findViewById(R.id.fdButtonSelect).setEnabled(intent.getBooleanExtra(CAN_SELECT_DIR, false));
        // One listener serves all four buttons; onClick tells them apart by view id.
        for (int id : new int[] {R.id.fdButtonSelect, R.id.fdButtonNew, R.id.fdButtonCreate, R.id.fdButtonCancel}) {
            findViewById(id).setOnClickListener(this);
        }

        String start = intent.getStringExtra(START_PATH);
        File startFolder = new File(start == null ? "/" : start);
        // An unreadable or missing start path falls back to the root rather than showing an empty
        // list.
        showFolder(startFolder.isDirectory() ? startFolder : new File("/"));
    }

    private void showFolder(File folder) {
        current = folder;
        pathView.setText(folder.getPath());

        List<File> folders = new ArrayList<File>();
        List<File> files = new ArrayList<File>();
        // listFiles returns null when the folder cannot be listed. The list then holds only the
        // parent row, or nothing at the root.
        File[] children = folder.listFiles();
        if (children != null) {
            // File sorts by its path string, so the order is plain string order; for example, "B"
            // comes before "a" on a case-sensitive system.
            Arrays.sort(children);
            for (File child : children) {
                if (child.isDirectory()) {
                    folders.add(child);
                } else if (matchesFilter(child.getName())) {
                    files.add(child);
                }
            }
        }
        entries.clear();
        // The root has no parent, so it gets no "../" row.
        if (folder.getParentFile() != null) {
            entries.add(folder.getParentFile());
        }
        entries.addAll(folders);
        entries.addAll(files);

        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (File entry : entries) {
            Map<String, Object> row = new HashMap<String, Object>();
            // Only the parent entry can equal getParentFile, so exactly that row is labelled "../"
            // and every other row shows its bare name.
            row.put("name", entry.equals(folder.getParentFile()) ? "../" : entry.getName());
            row.put("icon", entry.isDirectory() ? R.drawable.folder : R.drawable.file);
            rows.add(row);
        }
        // The keys "name" and "icon" map, in order, to the row layout's text and image views.
        setListAdapter(new SimpleAdapter(this, rows, R.layout.file_dialog_row,
                new String[] {"name", "icon"}, new int[] {R.id.fdrowtext, R.id.fdrowimage}));
    }

    private boolean matchesFilter(String name) {
        if (formatFilter == null) {
            return true;
        }
        for (String ending : formatFilter) {
            // Both sides are lower-cased with Locale.US, so "IMG.JPG" matches the ending ".jpg".
            if (name.toLowerCase(Locale.US).endsWith(ending.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onListItemClick(ListView list, View row, int position, long id) {
        File entry = entries.get(position);
        if (entry.isDirectory()) {
            // A folder that cannot be read is ignored on click, and the current listing stays.
            if (entry.canRead()) {
                showFolder(entry);
            }
        } else {
            // Any entry that is not a folder is returned at once, including files let through by
            // the filter.
            finishWith(entry);
        }
    }

    @Override
    public void onClick(View button) {
        int id = button.getId();
        if (id == R.id.fdButtonSelect) {
            finishWith(current);
        } else if (id == R.id.fdButtonNew) {
            // New swaps the select bar for the name bar; Cancel swaps them back.
            selectLayout.setVisibility(View.GONE);
            createLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.fdButtonCancel) {
            createLayout.setVisibility(View.GONE);
            selectLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.fdButtonCreate) {
            String name = nameInput.getText().toString().trim();
            // A blank or all-space name does nothing, and the name bar stays open.
            if (name.length() == 0) {
                return;
            }
            File created = new File(current, name);
            // In every mode but 1 the path is returned without checking that it exists or creating
            // it.
            if (selectionMode != 1) {
                finishWith(created);
            } else if (created.isDirectory() || created.mkdir()) {
                createLayout.setVisibility(View.GONE);
                selectLayout.setVisibility(View.VISIBLE);
                showFolder(created);
            }
        }
    }

    private void finishWith(File file) {
        setResult(RESULT_OK, new Intent().putExtra(RESULT_PATH, file.getPath()));
        finish();
    }
}
