/*
 * Converts between a data type and a model type, in both directions.
 */
package com.bralatro.android.mvp.utils.mapper;

public interface DataModelMapper<Data, Model> {
    Model dataToModel(Data data);
    Data  modelToData(Model model);
}
