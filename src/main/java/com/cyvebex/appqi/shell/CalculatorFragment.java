/*
 * Shows the ledger. onCreateView sets up the title bar and the add button, which opens the
 * activity that outlayActivity returns. onResume reads the saved outlays from OutlayForm, lists
 * them one per line in reverse of their stored order, and sums their money into the total line.
 * Showing an empty ledger falls back to the ledger_empty text.
 */
package com.cyvebex.appqi.shell;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvebex.appqi.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ledger page: the outlays recorded so far with their total, and an entry to record one more.
 */
public class CalculatorFragment extends Fragment {

    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_calculator, container, false);
        // GONE removes the back area from the layout. INVISIBLE hides the right area but keeps its
        // space, so the title does not shift.
        mView.findViewById(R.id.layout_back).setVisibility(View.GONE);
        mView.findViewById(R.id.layout_right).setVisibility(View.INVISIBLE);
        ((TextView) mView.findViewById(R.id.title_tv)).setText(R.string.ledger_title);
        mView.findViewById(R.id.ledger_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), outlayActivity()));
            }
        });
        return mView;
    }

    /**
     * Subclasses override this to open their own outlay screen. The default opens OutlayActivity.
     */
    protected Class<?> outlayActivity() {
        return OutlayActivity.class;
    }

    /**
     * Shown again after an outlay is recorded.
     */
    @Override
    public void onResume() {
        super.onResume();
        JSONArray outlays = OutlayForm.getOutlays(getActivity());
        StringBuilder lines = new StringBuilder();
        double total = 0;
        // Walking from the end puts the last stored outlay at the top of the list.
        for (int i = outlays.length() - 1; i >= 0; i--) {
            JSONObject outlay = outlays.optJSONObject(i);
            // optDouble yields NaN for a missing or non-numeric money value, and a single NaN
            // turns the whole total into NaN.
            total += outlay.optDouble("money");
            lines.append(outlay.optString("time")).append("  ").append(outlay.optString("category")).append("  ")
                    .append(outlay.optString("money")).append(" 元  ").append(outlay.optString("remark")).append('\n');
        }
        ((TextView) mView.findViewById(R.id.ledger_total)).setText(getString(R.string.ledger_total, total));
        ((TextView) mView.findViewById(R.id.ledger_list)).setText(outlays.length() == 0 ? getString(R.string.ledger_empty) : lines);
    }
}
