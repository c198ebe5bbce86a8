/*
 * Person certification form backed by CertificationLogic through CertificationViews, created with
 * type 1. Setup, click forwarding and result forwarding work the same way as in the company form.
 * Only two image slots exist, front and back card. The license callbacks are left empty so the
 * shared interface is satisfied without a license view.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.p.CertificationLogic;
import com.norvarel.jinzhu.v.interfaces.CertificationViews;
import com.norvarel.jinzhu.v.widget.PercentTextView;

// 个人认证
public class CertificationPersonActivity extends BaseActivity implements View.OnClickListener, CertificationViews {
    LinearLayout back, imgll, imgll1;
    PercentTextView title, right;
    EditText name, cardid;
    ImageView cardup, carduplogo, carddown, carddownlogo;
    TextView cardupname, carddownname;

    CertificationLogic logic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificationperson);
        init();
    }

    @Override
    public void init() {

        cardupname = findViewById(R.id.cardupname);
        carddownname = findViewById(R.id.carddownname);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        right = findViewById(R.id.right);
        name = findViewById(R.id.name);
        cardid = findViewById(R.id.cardid);

        imgll = findViewById(R.id.imgll);
        imgll1 = findViewById(R.id.imgll1);

        cardup = findViewById(R.id.cardup);
        carduplogo = findViewById(R.id.carduplogo);
        carddown = findViewById(R.id.carddown);
        carddownlogo = findViewById(R.id.carddownlogo);

        title.setText("资质认证");
        right.setTextColor(getResources().getColor(R.color.blue));
        right.setText("保存");

        // Type 1 tells the shared logic this is the person flow; views are bound first because the
        // logic writes into them.
        logic = new CertificationLogic(CertificationPersonActivity.this, this, 1);
        logic.getCertificationInfo();

        listener();
    }

    @Override
    public void listener() {
        // Registered after logic is created, since every click is handed to it.
        right.setOnClickListener(this);
        back.setOnClickListener(this);
        imgll.setOnClickListener(this);
        imgll1.setOnClickListener(this);
        carddownlogo.setOnClickListener(this);
        cardup.setOnClickListener(this);
        carduplogo.setOnClickListener(this);
        carddown.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        logic.onClick(view);
    }

    @Override
    public void setName(String names) {
        name.setText(names);
    }

    @Override
    public String getName() {
        return name.getText().toString();
    }

    @Override
    public void setlable(String lablenames) {
        cardid.setText(lablenames);
    }

    @Override
    public String getLagble() {
        return cardid.getText().toString();
    }

    /**
     * Hides the slot's placeholder icon and caption before showing the picked image.
     */
    @Override
    public void setCardupImage(Uri uri) {
        carduplogo.setVisibility(View.GONE);
        cardupname.setVisibility(View.GONE);
        cardup.setVisibility(View.VISIBLE);
        cardup.setImageURI(uri);
    }

    @Override
    public void setCardDownImage(Uri uri) {
        carddownlogo.setVisibility(View.GONE);
        carddownname.setVisibility(View.GONE);
        carddown.setVisibility(View.VISIBLE);
        carddown.setImageURI(uri);
    }

    /**
     * This form has no license slot, so license callbacks from the shared logic are ignored.
     */
    @Override
    public void setLicense(Uri uri) {

    }

    /**
     * Same visibility swap as the Uri setter, but the image is loaded by Glide from the given
     * string.
     */
    @Override
    public void setCardupImages(String s) {
        carduplogo.setVisibility(View.GONE);
        cardupname.setVisibility(View.GONE);
        cardup.setVisibility(View.VISIBLE);
        Glide.with(CertificationPersonActivity.this).load(s).into(cardup);
    }

    @Override
    public void setCardDownImages(String s) {
        carddownlogo.setVisibility(View.GONE);
        carddownname.setVisibility(View.GONE);
        carddown.setVisibility(View.VISIBLE);
        Glide.with(CertificationPersonActivity.this).load(s).into(carddown);
    }

    @Override
    public void setLicenses(String s) {

    }

    /**
     * Forwards all results so the logic can consume responses to requests it launched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logic.onActivityResult(requestCode, resultCode, data);
    }


}
