package cn.com.renbeto.yijiabao.entity;

import java.util.List;
import picker.view.model.PickerViewData;

/** One insurer group of plans to compare; a picker shows its name. */
public class PlanPKEntity implements PickerViewData {
    private String name;
    private String code;
    private List<PlanListEntity> list;

    public String getPickerViewText() { return name; }

    public String getName() { return name; }
    public String getCode() { return code; }
    public List<PlanListEntity> getList() { return list; }
}
