/*
 * Stand-in for the native chart engine libcmc_android_app.so (a renderer), which is not available:
 * every native method of com.bralatro.android.chart is here and does nothing harmful. It draws
 * nothing and keeps no chart: calls return 0, false, null or an empty string; the constructors
 * (__new) store a non-zero handle in the Java object's cpp_obj_ptr, and getters whose result the
 * Java code dereferences return an empty object.
 */
#include <jni.h>
#include <stdint.h>
#include <stddef.h>

/* Its address is the handle of every native object: non-zero, never dereferenced, never freed. */
static char native_object;

static void set_handle(JNIEnv *env, jobject self, jlong handle)
{
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID field = (*env)->GetFieldID(env, cls, "cpp_obj_ptr", "J");
    if (field != NULL) {
        (*env)->SetLongField(env, self, field, handle);
    }
    (*env)->DeleteLocalRef(env, cls);
}

static jstring empty_string(JNIEnv *env)
{
    return (*env)->NewStringUTF(env, "");
}

/* A new instance made with the no-argument constructor; NULL, with the Java exception pending, if that fails. */
static jobject new_object(JNIEnv *env, const char *class_name)
{
    jclass cls = (*env)->FindClass(env, class_name);
    if (cls == NULL) {
        return NULL;
    }
    jmethodID constructor = (*env)->GetMethodID(env, cls, "<init>", "()V");
    jobject object = constructor == NULL ? NULL : (*env)->NewObject(env, cls, constructor);
    (*env)->DeleteLocalRef(env, cls);
    return object;
}

/* ChartDataRequest */

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_ChartDataRequest_onChartDataResponse(JNIEnv *env, jobject self, jstring timeCode, jlongArray data, jint data_count)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_ChartDataRequest_onRequestDidStart(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_ChartDataRequest_onRequestDidStop(JNIEnv *env, jobject self)
{
}

/* ChartDataSourceManager */

JNIEXPORT jstring JNICALL Java_com_bralatro_android_chart_ChartDataSourceManager_getProductCode(JNIEnv *env, jobject self)
{
    return empty_string(env);
}

JNIEXPORT jlong JNICALL Java_com_bralatro_android_chart_ChartDataSourceManager_getDataIntervalDuration(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_ChartDataSourceManager_onLivePriceTimer(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_ChartDataSourceManager_onPositionsAndOpenOrdersDidChange(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_ChartDataSourceManager_onLivePriceUpdate(JNIEnv *env, jobject self, jdouble a, jdouble b, jdouble d)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_ChartDataSourceManager_addOrder(JNIEnv *env, jobject self, jstring oid, jboolean is_buy, jdouble price, jdouble size, jdouble value, jdouble profit, jlong xPixel)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_ChartDataSourceManager_clearOrders(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_ChartDataSourceManager__1_1delete(JNIEnv *env, jobject self)
{
    set_handle(env, self, 0);
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_ChartDataSourceManager__1_1new(JNIEnv *env, jobject self, jstring product)
{
    set_handle(env, self, (jlong) (intptr_t) &native_object);
}

/* CompoundChartView */

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView__1_1new__Ljava_lang_String_2(JNIEnv *env, jobject self, jstring fontFamily)
{
    set_handle(env, self, (jlong) (intptr_t) &native_object);
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView__1_1new__(JNIEnv *env, jobject self)
{
    set_handle(env, self, (jlong) (intptr_t) &native_object);
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setDataSourceManager(JNIEnv *env, jobject self, jlong cpp_obj_ptr, jboolean tryAddFXSpecificValues)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_onSurfaceChanged(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_resetChart(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_flushChartData(JNIEnv *env, jobject self)
{
}

JNIEXPORT jstring JNICALL Java_com_bralatro_android_chart_CompoundChartView_getProductCode(JNIEnv *env, jobject self)
{
    return empty_string(env);
}

JNIEXPORT jlong JNICALL Java_com_bralatro_android_chart_CompoundChartView_getStartTimeMillis(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_bralatro_android_chart_CompoundChartView_getEndTimeMillis(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_resetTimeSelection(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_viewDidAppear(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_viewDidDisappear(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_dispose(JNIEnv *env, jobject self)
{
    set_handle(env, self, 0);
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_render(JNIEnv *env, jobject self, jint w, jint h)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_onTouchBegan(JNIEnv *env, jobject self, jlong ts, jint pid, jint x, jint y)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_onTouchMoved(JNIEnv *env, jobject self, jlong ts, jint pid, jint x, jint y)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_onTouchEnded(JNIEnv *env, jobject self, jlong ts, jint pid, jint x, jint y)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_onTouchCancelled(JNIEnv *env, jobject self, jlong ts, jint pid, jint x, jint y)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setOverviewChartPosition(JNIEnv *env, jobject self, jfloat top, jfloat bottom)
{
}

JNIEXPORT jfloat JNICALL Java_com_bralatro_android_chart_CompoundChartView_getOverviewChartHeight(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setTextScale(JNIEnv *env, jobject self, jfloat scale)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setRenderUIScale(JNIEnv *env, jobject self, jfloat scale)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setChartExtensionInset(JNIEnv *env, jobject self, jfloat pixels)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setChartTheme(JNIEnv *env, jobject self, jint theme)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setIntervalTimeCode(JNIEnv *env, jobject self, jstring timeCode)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setRangeTimeCode(JNIEnv *env, jobject self, jstring timeCode)
{
}

JNIEXPORT jstring JNICALL Java_com_bralatro_android_chart_CompoundChartView_getIntervalTimeCode(JNIEnv *env, jobject self)
{
    return empty_string(env);
}

JNIEXPORT jstring JNICALL Java_com_bralatro_android_chart_CompoundChartView_getRangeTimeCode(JNIEnv *env, jobject self)
{
    return empty_string(env);
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setDetailSampleLODLocked(JNIEnv *env, jobject self, jboolean lodLocked)
{
}

JNIEXPORT jboolean JNICALL Java_com_bralatro_android_chart_CompoundChartView_isDetailSampleLODLocked(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setTimeRange(JNIEnv *env, jobject self, jlong startTime, jlong endTime)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setHasPresetKey(JNIEnv *env, jobject self, jboolean hasPresetKey)
{
}

JNIEXPORT jint JNICALL Java_com_bralatro_android_chart_CompoundChartView_getChartTimeSelectionModeInt(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_bralatro_android_chart_CompoundChartView_getDisplayRangePct(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setDisplayRangePct(JNIEnv *env, jobject self, jlong displayRangePct)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setChartRenderMode__IZZ(JNIEnv *env, jobject self, jint renderSetupType, jboolean enable, jboolean enableOverlay)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setDrawingTool(JNIEnv *env, jobject self, jint drawingTool, jboolean enable)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_clearAllChartDrawings(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_showDrawingTools(JNIEnv *env, jobject self, jboolean visible)
{
}

JNIEXPORT jboolean JNICALL Java_com_bralatro_android_chart_CompoundChartView_isDrawingToolsEditEnabled(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_com_bralatro_android_chart_CompoundChartView_getColorForProperty(JNIEnv *env, jobject self, jint renderSetupType, jobject prop)
{
    return 0;
}

JNIEXPORT jobject JNICALL Java_com_bralatro_android_chart_CompoundChartView_getDefaultRenderSetupProperties(JNIEnv *env, jobject self, jint chartToolRenderSetupType)
{
    return new_object(env, "com/bralatro/android/model/ChartPropertySet");
}

JNIEXPORT jbyteArray JNICALL Java_com_bralatro_android_chart_CompoundChartView_getSerialisedDrawTools(JNIEnv *env, jobject self)
{
    return NULL;
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setSerialisedDrawTools(JNIEnv *env, jobject self, jbyteArray serialsedDrawTools)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_clearAllChartTechnicals(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_clearAllChartTools(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_disableAllDrawingTools(JNIEnv *env, jobject self)
{
}

JNIEXPORT jobject JNICALL Java_com_bralatro_android_chart_CompoundChartView_getPropertySetForTool(JNIEnv *env, jobject self, jint chartToolRenderSetupType)
{
    return new_object(env, "com/bralatro/android/model/ChartPropertySet");
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setChartRenderMode__ILcom_bralatro_android_model_ChartPropertySet_2Z(JNIEnv *env, jobject self, jint chartToolRenderSetupType, jobject propertySet, jboolean displayOverlays)
{
}

JNIEXPORT jstring JNICALL Java_com_bralatro_android_chart_CompoundChartView_getChartRenderModeTitleKey(JNIEnv *env, jobject self, jint chartToolRenderSetupType)
{
    return empty_string(env);
}

JNIEXPORT jboolean JNICALL Java_com_bralatro_android_chart_CompoundChartView_isRenderModeEnabled(JNIEnv *env, jobject self, jint chartToolRenderSetupType)
{
    return JNI_FALSE;
}

JNIEXPORT jobject JNICALL Java_com_bralatro_android_chart_CompoundChartView_getChartRect(JNIEnv *env, jobject self, jint chartToolSelectionType)
{
    return new_object(env, "android/graphics/Rect");
}

JNIEXPORT jint JNICALL Java_com_bralatro_android_chart_CompoundChartView_getChartTypeForRenderMode(JNIEnv *env, jobject self, jint chartToolRenderSetupSelectionType)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_bralatro_android_chart_CompoundChartView_getRenderSetupTypeFromStr(JNIEnv *env, jobject self, jstring key)
{
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_bralatro_android_chart_CompoundChartView_getStrFromRenderSetupType(JNIEnv *env, jobject self, jint renderSetupSelectionType)
{
    return empty_string(env);
}

JNIEXPORT jboolean JNICALL Java_com_bralatro_android_chart_CompoundChartView_isTechnicalOverlayTool(JNIEnv *env, jobject self, jint chartToolRenderSetupType)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_bralatro_android_chart_CompoundChartView_isTechnicalStudyTool(JNIEnv *env, jobject self, jint chartToolRenderSetupType)
{
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_com_bralatro_android_chart_CompoundChartView_getChartExtensionIntervals(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setChartExtensionIntervals(JNIEnv *env, jobject self, jint chartExtensionIntervals)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setOrderMarkerValue(JNIEnv *env, jobject self, jdouble value, jint markerId, jboolean enabled)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_addOrderMarker(JNIEnv *env, jobject self, jint markerId, jdouble value, jint type, jboolean useTitle, jboolean enabled)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_removeOrderMarker(JNIEnv *env, jobject self, jint markerId)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setBinaryOptionMarker(JNIEnv *env, jobject self, jlong expiry, jlong startTime, jlong endTime, jdouble strike, jdouble amount, jint callOrPut, jboolean isEuro, jdouble barrier, jint fxType, jstring fxCurrency, jint status, jint markerType, jboolean isVisible, jdouble size)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_selectOrderId(JNIEnv *env, jobject self, jstring orderId)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_deselectOrderId(JNIEnv *env, jobject self, jstring orderId)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setLivePriceEnabled(JNIEnv *env, jobject self, jboolean enabled)
{
}

JNIEXPORT jboolean JNICALL Java_com_bralatro_android_chart_CompoundChartView_isLivePriceEnabled(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setCrosshairEnabled(JNIEnv *env, jobject self, jboolean enable)
{
}

JNIEXPORT jboolean JNICALL Java_com_bralatro_android_chart_CompoundChartView_isCrosshairEnabled(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setDynamicLineEnabled(JNIEnv *env, jobject self, jboolean enable)
{
}

JNIEXPORT jboolean JNICALL Java_com_bralatro_android_chart_CompoundChartView_isDynamicLineEnabled(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setMagnificationGlassEnabled(JNIEnv *env, jobject self, jboolean enable)
{
}

JNIEXPORT jboolean JNICALL Java_com_bralatro_android_chart_CompoundChartView_isMagnificationGlassEnabled(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setActivePointersEnabled(JNIEnv *env, jobject self, jboolean enable)
{
}

JNIEXPORT jboolean JNICALL Java_com_bralatro_android_chart_CompoundChartView_isActivePointersEnabled(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_showTradePlots(JNIEnv *env, jobject self, jboolean show)
{
}

JNIEXPORT jboolean JNICALL Java_com_bralatro_android_chart_CompoundChartView_isShowTradePlots(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT jdouble JNICALL Java_com_bralatro_android_chart_CompoundChartView_getPerformance(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT jdouble JNICALL Java_com_bralatro_android_chart_CompoundChartView_getVolatility(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_clearCaches(JNIEnv *env, jobject self, jint forTicks)
{
}

JNIEXPORT jboolean JNICALL Java_com_bralatro_android_chart_CompoundChartView_isAnimating(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}
