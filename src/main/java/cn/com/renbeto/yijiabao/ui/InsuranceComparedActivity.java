/*
 * Lets the user pick two insurance products and view them side by side in a left and a right
 * column. A first product may arrive in the launching intent under "entity". Each add area opens
 * AddInsuranceComparedActivity for result with request code 100 and passes the ids already chosen.
 * The reply supplies both products, which refill both columns. The compare button stays
 * unclickable until such a reply arrives, then forwards entity1 and entity2 to
 * InsuranceComparedInfoActivity.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.presenter.InsurancePresenter;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

/**
 * 险种对比
 */

public class InsuranceComparedActivity extends XActivity<InsurancePresenter> {

    /**
     * entity1 backs the left column and entity2 the right; either may be null until chosen, and
     * both are sent on as they are when compare is tapped.
     */
    private InsuranceEntity entity1, entity2;
    private Button compareButton; //开始对比按钮

    @Override
    public void initViews() {

        entity1 = (InsuranceEntity) getIntent().getSerializableExtra("entity");

        compareButton = findViewById(R.id.button);

        // Unlike the other two add areas, this one also passes the second product's id as
        // "checkedID2" when one has been chosen.
        findViewById(R.id.addCompareInsuranceF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InsuranceComparedActivity.this, AddInsuranceComparedActivity.class);
                if (entity1!=null){
                    intent.putExtra("checkedID",""+entity1.getId());
                }
                if (entity2!=null){
                    intent.putExtra("checkedID2",""+entity2.getId());
                }
                startActivityForResult(intent,100);
            }
        });

        findViewById(R.id.addCompareInsurance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InsuranceComparedActivity.this, AddInsuranceComparedActivity.class);
                if (entity1!=null){
                    intent.putExtra("checkedID",""+entity1.getId());
                }
                startActivityForResult(intent,100);
            }
        });

        // When launched with a product, the left column is filled and its add prompt hidden right
        // away, before any pick is made.
        if (entity1 != null) {
            showFirstEntity(entity1);
            findViewById(R.id.addCompareInsuranceOne).setVisibility(View.GONE);
        }

        findViewById(R.id.addCompareInsuranceOne).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InsuranceComparedActivity.this, AddInsuranceComparedActivity.class);
                if (entity1!=null){
                    intent.putExtra("checkedID",""+entity1.getId());
                }
                startActivityForResult(intent,100);
            }
        });

        compareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InsuranceComparedActivity.this, InsuranceComparedInfoActivity.class);
                intent.putExtra("entity1",entity1);
                intent.putExtra("entity2",entity2);
                startActivity(intent);
            }
        });

        // This must come after setOnClickListener, because setting a click listener makes a view
        // clickable again. In the other order, compare could be tapped before a second product
        // exists.
        compareButton.setClickable(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK is handled; a cancelled pick leaves both columns as they
        // were. The reply is read under "entity1" for the right column and "entity0" for the left,
        // so both columns are replaced, including a product passed in at launch.
        if (requestCode == 100&&resultCode == RESULT_OK){
            compareButton.setClickable(true);
            entity2 = (InsuranceEntity) data.getSerializableExtra("entity1");
            showSecondEntity(entity2);
            compareButton.setClickable(true);
            entity1 = (InsuranceEntity) data.getSerializableExtra("entity0");
            showFirstEntity(entity1);
        }
    }

    public void showImageById(int id,String url){

        ImageView imageView = findViewById(id);
    }


    /**
     * The id must name a TextView in the current layout, or the cast fails.
     */
    public void setTextById(int id,String text){

        TextView view = (TextView) findViewById(id);
        view.setText(text);

    }

    /**
     * Rebuilds the left column. removeAllViews runs first so that a repeated pick replaces the
     * earlier feature rows instead of appending to them. Each getProdSup entry is split on '#':
     * "A#B" shows A and B in the row's two cells, "A" fills only the first cell, and an entry with
     * three or more parts such as "A#B#C" shows A and leaves the second cell unset.
     */
    public void showFirstEntity(InsuranceEntity entity){
        findViewById(R.id.addCompareInsuranceOne).setVisibility(View.GONE);
        setTextById(R.id.title,entity.getInsName());
        setTextById(R.id.typeName,entity.getShortInsurerName());
        setTextById(R.id.money,entity.getMiniPrem());
        LinearLayout layout = findViewById(R.id.linearLayout);
        layout.removeAllViews();
        for (int i=0;i<entity.getProdSup().size();i++){
            // Inflated with no parent, so the item root's own layout params are dropped and
            // addView applies the LinearLayout's defaults.
            View view = LayoutInflater.from(this).inflate(R.layout.tiem_insurance_item,null,false);
            TextView nameOne = view.findViewById(R.id.nameOne);
            TextView nameTwo = view.findViewById(R.id.nameTwo);
            nameOne.setText(entity.getProdSup().get(i).split("#")[0]);
            if (entity.getProdSup().get(i).split("#").length == 2){
                nameTwo.setText(entity.getProdSup().get(i).split("#")[1]);
            }
            layout.addView(view);
        }

    }

    /**
     * Same steps as showFirstEntity, but on the right column's views (titleTwo, typeNameTwo,
     * moneyTwo, linearLayoutTwo), and it hides the addCompareInsurance prompt.
     */
    public void showSecondEntity(InsuranceEntity entity){
        findViewById(R.id.addCompareInsurance).setVisibility(View.GONE);
        setTextById(R.id.titleTwo,entity.getInsName());
        setTextById(R.id.typeNameTwo,entity.getShortInsurerName());
        setTextById(R.id.moneyTwo,entity.getMiniPrem());
        LinearLayout layout = findViewById(R.id.linearLayoutTwo);
        layout.removeAllViews();
        for (int i=0;i<entity.getProdSup().size();i++){
            View view = LayoutInflater.from(this).inflate(R.layout.tiem_insurance_item,null,false);
            TextView nameOne = view.findViewById(R.id.nameOne);
            TextView nameTwo = view.findViewById(R.id.nameTwo);
            nameOne.setText(entity.getProdSup().get(i).split("#")[0]);
            if (entity.getProdSup().get(i).split("#").length == 2){
                nameTwo.setText(entity.getProdSup().get(i).split("#")[1]);
            }
            layout.addView(view);
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_compare;
    }

    @Override
    public InsurancePresenter newP() {
        return null;
    }


}
