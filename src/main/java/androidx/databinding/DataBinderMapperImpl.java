/*
 * Lives in the androidx.databinding package because the data binding runtime looks the mapper up
 * by that fixed name.
 */
package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil creates by this name. It hands on to the app's mapper,
 * which adds the base adapters mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in androidx.databinding, such as DataBindingUtil, can
     * construct it.
     */
    DataBinderMapperImpl() {
        addMapper(new br.com.fenvitia.jshtv.DataBinderMapperImpl());
    }
}
