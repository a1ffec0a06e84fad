/*
 * Shows one loan product and lets the user apply for it. onCreate fetches the product by id and
 * stores it in Global.product, which apply() then reads. Until that fetch succeeds, apply() does
 * nothing for a logged-in user. The apply request sends the stored uid, the product id and the app
 * name, and only a success status opens the partner page.
 */
package com.cyvebex.appqi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvebex.appqi.model.ProductDetail;
import com.cyvebex.appqi.model.ProductInfo;
import com.cyvebex.appqi.model.ResponseList;
import com.cyvebex.appqi.okhttp.CallBackUtil;
import com.cyvebex.appqi.okhttp.OkhttpUtil;
import com.cyvebex.appqi.utils.Api;
import com.cyvebex.appqi.utils.Global;
import com.cyvebex.appqi.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * A loan product, loaded by its "id" extra. Apply needs a login; it reports the application for
 * the stored uid, then opens the product's own page.
 */
public class ProductDetailActivity extends BaseActivity {

    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        initTitle(getIntent().getStringExtra("title"));
        content = (TextView) findViewById(R.id.detail_content);
        findViewById(R.id.detail_apply_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        // On failure or a non-success status the text stays empty and Global.product is left
        // unchanged.
        OkhttpUtil.okHttpGet(Api.detailUrl, params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                MyApplication.showResultToast(ProductDetailActivity.this, call, e);
            }

            @Override
            public void onResponse(String response) {
                ProductDetail detail = new Gson().fromJson(response, ProductDetail.class);
                if (detail.getStatus() != Api.SUCCESS) {
                    ToastUtil.show(ProductDetailActivity.this, detail.getMessage());
                    return;
                }
                // Stored globally, so this replaces whatever product was opened before, and
                // apply() reads it from here.
                Global.product = detail.getData();
                // Builds four lines: the title, then 额度： with the amount, then 利率： with the rate,
                // then the tip.
                content.setText(Global.product.getTitle() + "\n额度：" + Global.product.getAmount()
                        + "\n利率：" + Global.product.getRate() + "\n" + Global.product.getTip());
            }
        });
    }

    private void apply() {
        // getState() is true when not logged in, so a guest goes to the login screen and nothing
        // is sent.
        if (new IsLoginSet(this).getState()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // No product is stored yet, for example when no detail request has succeeded; the tap is
        // then ignored.
        if (Global.product == null) {
            return;
        }
        // Captured as final, so the callback opens the page of the product that was applied for
        // even if Global.product changes meanwhile.
        final ProductInfo product = Global.product;
        Map<String, String> params = new HashMap<>();
        // An empty string is sent when no uid was stored.
        params.put("uid", getSharedPreferences("borrowdata", MODE_PRIVATE).getString("uID", ""));
        params.put("id", product.getId());
        params.put("form", Api.appName);
        OkhttpUtil.okHttpPost(Api.applyUrl, params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                MyApplication.showResultToast(ProductDetailActivity.this, call, e);
            }

            @Override
            public void onResponse(String response) {
                ResponseList reply = new Gson().fromJson(response, ResponseList.class);
                if (reply.getStatus() != Api.SUCCESS) {
                    ToastUtil.show(ProductDetailActivity.this, reply.getMessage());
                    return;
                }
                // The partner page shows the product title as its fixed title and loads the
                // product url.
                Intent intent = new Intent(ProductDetailActivity.this, CompanyInfoActivity.class);
                intent.putExtra("loanName", product.getTitle());
                intent.putExtra("url", product.getUrl());
                startActivity(intent);
            }
        });
    }
}
