package android.databinding;

/**
 * 本应用的数据绑定组件：应用没有需要实例的 BindingAdapter，故无成员
 */
public interface DataBindingComponent {
}
