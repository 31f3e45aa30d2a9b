/*
 * Stand-in for the native chart engine libcmc_android_app.so (a renderer), which is not available:
 * every native method of com.bralatro.android.chart is here and does nothing harmful. It draws
 * nothing and keeps no chart data: calls return 0, false, null or an empty string (a view does keep
 * its interval, its price plot, candles until another is chosen, and the technicals turned on with
 * their property sets, telling the view when these change as the engine does, and lays the view out
 * in its chart areas); the constructors
 * (__new) store a non-zero handle in the Java object's cpp_obj_ptr, and getters whose result the
 * Java code dereferences return an empty object. Like the engine, a chart view asks its data source
 * manager for the data of its interval (ChartDataSourceManager.sendRequest with a new
 * ChartDataRequest) once it has both, and again when the interval changes.
 */
#include <jni.h>
#include <stdint.h>
#include <stddef.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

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

/* A data source manager: its Java object, for the requests of the views it is set on. */
struct source {
    jobject manager;
    jstring product;
};

/* Ordinals of ChartRenderSetupType: the price plots, of which a chart shows one. */
enum { FIRST_PRICE_PLOT = 1, LAST_PRICE_PLOT = 13, CANDLE_MID = 4 };

/*
 * Ordinals of ChartRenderSetupType's technicals: 14-39 (CHART_SETUP_STUDY_BBANDS to _CS) and 50-56
 * (_ADX to _BBANDS_WIDTH). Overlays, drawn on the price plot (the chart menu's Overlays), are
 * BBANDS, KELTNER, EMA, SMA, PSAR, CHANDE_KROLL, ICHIMOKU, SUPERTREND, PIVOT, WMA, TEMA, DEMA and
 * DONCH_CHANNEL; the others are studies, drawn in a study view below it.
 */
enum { TECHNICALS = 57 };

static int is_technical(int type)
{
    return (type >= 14 && type <= 39) || (type >= 50 && type < TECHNICALS);
}

static int is_overlay(int type)
{
    static const int overlays[] = {14, 15, 16, 17, 18, 20, 21, 22, 33, 52, 53, 54, 55};
    for (size_t i = 0; i < sizeof overlays / sizeof overlays[0]; i++) {
        if (overlays[i] == type) {
            return 1;
        }
    }
    return 0;
}

/* A chart view: its data source, its interval time code (e.g. "30m"), the price plot it shows, the
 * property set of each technical turned on (NULL while off) and its UI scale (pixels a dp). */
struct view {
    struct source *source;
    char interval[16];
    int price_plot;
    jobject technicals[TECHNICALS];
    float ui_scale;
};

static void *handle_of(JNIEnv *env, jobject self)
{
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID field = (*env)->GetFieldID(env, cls, "cpp_obj_ptr", "J");
    (*env)->DeleteLocalRef(env, cls);
    if (field == NULL) {
        return NULL;
    }
    void *handle = (void *) (intptr_t) (*env)->GetLongField(env, self, field);
    return handle == &native_object ? NULL : handle;
}

/* Turns a technical on with the property set, or off with NULL, and tells the view (onRenderSetupChanged). */
static void set_technical(JNIEnv *env, jobject self, struct view *view, int type, jobject properties)
{
    if (view->technicals[type] != NULL) {
        (*env)->DeleteGlobalRef(env, view->technicals[type]);
    }
    view->technicals[type] = properties != NULL ? (*env)->NewGlobalRef(env, properties) : NULL;
    jclass cls = (*env)->FindClass(env, "com/bralatro/android/chart/CompoundChartView");
    jmethodID changed = cls == NULL ? NULL : (*env)->GetMethodID(env, cls, "onRenderSetupChanged", "()V");
    if (changed != NULL) {
        (*env)->CallVoidMethod(env, self, changed);
    }
    (*env)->DeleteLocalRef(env, cls);
}

static void clear_technicals(JNIEnv *env, jobject self)
{
    struct view *view = handle_of(env, self);
    for (int type = 0; view != NULL && type < TECHNICALS; type++) {
        if (view->technicals[type] != NULL) {
            set_technical(env, self, view, type, NULL);
        }
    }
}

/* Unit (iPhoneIntervalUnitProto value) and length of a time code such as "5s", "30m", "4h", "1D", "1W", "1M". */
static int parse_interval(const char *code, int *unit, int *length)
{
    char *end;
    long n = strtol(code, &end, 10);
    const char units[] = "smhDWM";
    const char *u = (*end != '\0' && end[1] == '\0') ? strchr(units, *end) : NULL;
    if (n <= 0 || u == NULL) {
        return 0;
    }
    *unit = (int) (u - units) + 1;
    *length = (int) n;
    return 1;
}

/* The engine's first load of a view: the last 100 intervals up to now, asked of its data source. */
static void request_data(JNIEnv *env, struct view *view)
{
    static const long long unit_millis[] = {0, 1000LL, 60000LL, 3600000LL, 86400000LL, 604800000LL, 2592000000LL};
    const int count = 100;
    int unit, length;
    if (view == NULL || view->source == NULL || !parse_interval(view->interval, &unit, &length)) {
        return;
    }
    struct timespec now;
    clock_gettime(CLOCK_REALTIME, &now);
    long long start = (long long) now.tv_sec * 1000LL + now.tv_nsec / 1000000 - unit_millis[unit] * length * count;
    jclass cls = (*env)->FindClass(env, "com/bralatro/android/chart/ChartDataRequest");
    if (cls == NULL) {
        return;
    }
    jmethodID constructor = (*env)->GetMethodID(env, cls, "<init>", "(Ljava/lang/String;Ljava/lang/String;IIJIIIZ)V");
    jstring time_code = (*env)->NewStringUTF(env, view->interval);
    jobject request = constructor == NULL ? NULL : (*env)->NewObject(env, cls, constructor, view->source->product,
            time_code, unit, length, (jlong) start, count, 0, 0, JNI_FALSE);
    if (request != NULL) {
        jclass manager_cls = (*env)->GetObjectClass(env, view->source->manager);
        jmethodID send = (*env)->GetMethodID(env, manager_cls, "sendRequest", "(Lcom/bralatro/android/chart/ChartDataRequest;)V");
        if (send != NULL) {
            (*env)->CallVoidMethod(env, view->source->manager, send, request);
        }
        (*env)->DeleteLocalRef(env, manager_cls);
        (*env)->DeleteLocalRef(env, request);
    }
    (*env)->DeleteLocalRef(env, time_code);
    (*env)->DeleteLocalRef(env, cls);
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
    struct source *source = handle_of(env, self);
    set_handle(env, self, 0);
    if (source != NULL) {
        (*env)->DeleteGlobalRef(env, source->manager);
        (*env)->DeleteGlobalRef(env, source->product);
        free(source);
    }
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_ChartDataSourceManager__1_1new(JNIEnv *env, jobject self, jstring product)
{
    struct source *source = calloc(1, sizeof *source);
    if (source == NULL) {
        set_handle(env, self, (jlong) (intptr_t) &native_object);
        return;
    }
    source->manager = (*env)->NewGlobalRef(env, self);
    source->product = (*env)->NewGlobalRef(env, product);
    set_handle(env, self, (jlong) (intptr_t) source);
}

/* CompoundChartView */

static void new_view(JNIEnv *env, jobject self)
{
    struct view *view = calloc(1, sizeof *view);
    if (view != NULL) {
        /* Until a preset or the user picks one: the interval CompoundChartView.java falls back to. */
        strcpy(view->interval, "30m");
        view->price_plot = CANDLE_MID;
        view->ui_scale = 1;
    }
    set_handle(env, self, (jlong) (intptr_t) (view != NULL ? (void *) view : (void *) &native_object));
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView__1_1new__Ljava_lang_String_2(JNIEnv *env, jobject self, jstring fontFamily)
{
    new_view(env, self);
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView__1_1new__(JNIEnv *env, jobject self)
{
    new_view(env, self);
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setDataSourceManager(JNIEnv *env, jobject self, jlong cpp_obj_ptr, jboolean tryAddFXSpecificValues)
{
    struct view *view = handle_of(env, self);
    if (view != NULL) {
        void *source = (void *) (intptr_t) cpp_obj_ptr;
        view->source = (source == NULL || source == &native_object) ? NULL : source;
        request_data(env, view);
    }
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
    struct view *view = handle_of(env, self);
    for (int type = 0; view != NULL && type < TECHNICALS; type++) {
        if (view->technicals[type] != NULL) {
            (*env)->DeleteGlobalRef(env, view->technicals[type]);
        }
    }
    free(view);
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
    struct view *view = handle_of(env, self);
    if (view != NULL && scale > 0) {
        view->ui_scale = scale;
    }
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setChartExtensionInset(JNIEnv *env, jobject self, jfloat pixels)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setChartTheme(JNIEnv *env, jobject self, jint theme)
{
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setIntervalTimeCode(JNIEnv *env, jobject self, jstring timeCode)
{
    struct view *view = handle_of(env, self);
    if (view == NULL || timeCode == NULL) {
        return;
    }
    const char *code = (*env)->GetStringUTFChars(env, timeCode, NULL);
    if (code == NULL) {
        return;
    }
    int changed = strncmp(view->interval, code, sizeof view->interval - 1) != 0;
    strncpy(view->interval, code, sizeof view->interval - 1);
    (*env)->ReleaseStringUTFChars(env, timeCode, code);
    if (changed) {
        request_data(env, view);
    }
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setRangeTimeCode(JNIEnv *env, jobject self, jstring timeCode)
{
}

JNIEXPORT jstring JNICALL Java_com_bralatro_android_chart_CompoundChartView_getIntervalTimeCode(JNIEnv *env, jobject self)
{
    struct view *view = handle_of(env, self);
    return view != NULL ? (*env)->NewStringUTF(env, view->interval) : empty_string(env);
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
    struct view *view = handle_of(env, self);
    if (view != NULL && enable && renderSetupType >= FIRST_PRICE_PLOT && renderSetupType <= LAST_PRICE_PLOT) {
        view->price_plot = renderSetupType;
    } else if (view != NULL && is_technical(renderSetupType) && (enable != 0) == (view->technicals[renderSetupType] == NULL)) {
        /* Turned on with an empty property set (getDefaultRenderSetupProperties'), or off. */
        jobject properties = enable ? new_object(env, "com/bralatro/android/model/ChartPropertySet") : NULL;
        set_technical(env, self, view, renderSetupType, properties);
        if (properties != NULL) {
            (*env)->DeleteLocalRef(env, properties);
        }
    }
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
    clear_technicals(env, self);
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_clearAllChartTools(JNIEnv *env, jobject self)
{
    clear_technicals(env, self);
}

JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_disableAllDrawingTools(JNIEnv *env, jobject self)
{
}

JNIEXPORT jobject JNICALL Java_com_bralatro_android_chart_CompoundChartView_getPropertySetForTool(JNIEnv *env, jobject self, jint chartToolRenderSetupType)
{
    struct view *view = handle_of(env, self);
    if (view != NULL && is_technical(chartToolRenderSetupType) && view->technicals[chartToolRenderSetupType] != NULL) {
        return (*env)->NewLocalRef(env, view->technicals[chartToolRenderSetupType]);
    }
    return new_object(env, "com/bralatro/android/model/ChartPropertySet");
}

/* The property set of a technical that is on. */
JNIEXPORT void JNICALL Java_com_bralatro_android_chart_CompoundChartView_setChartRenderMode__ILcom_bralatro_android_model_ChartPropertySet_2Z(JNIEnv *env, jobject self, jint chartToolRenderSetupType, jobject propertySet, jboolean displayOverlays)
{
    struct view *view = handle_of(env, self);
    if (view != NULL && is_technical(chartToolRenderSetupType) && view->technicals[chartToolRenderSetupType] != NULL && propertySet != NULL) {
        set_technical(env, self, view, chartToolRenderSetupType, propertySet);
    }
}

JNIEXPORT jstring JNICALL Java_com_bralatro_android_chart_CompoundChartView_getChartRenderModeTitleKey(JNIEnv *env, jobject self, jint chartToolRenderSetupType)
{
    return empty_string(env);
}

JNIEXPORT jboolean JNICALL Java_com_bralatro_android_chart_CompoundChartView_isRenderModeEnabled(JNIEnv *env, jobject self, jint chartToolRenderSetupType)
{
    struct view *view = handle_of(env, self);
    return view != NULL && (view->price_plot == chartToolRenderSetupType
            || (is_technical(chartToolRenderSetupType) && view->technicals[chartToolRenderSetupType] != NULL)) ? JNI_TRUE : JNI_FALSE;
}

/* The view's size in pixels (its surface's). */
static int view_size(JNIEnv *env, jobject self, const char *getter)
{
    jclass cls = (*env)->GetObjectClass(env, self);
    jmethodID method = (*env)->GetMethodID(env, cls, getter, "()I");
    (*env)->DeleteLocalRef(env, cls);
    return method != NULL ? (*env)->CallIntMethod(env, self, method) : 0;
}

/*
 * The areas the view is laid out in (ChartViewType): the main chart below a 64dp header, where the
 * chart menu's bar and data line lie over the chart, down to the bottom, or, with a study on, its
 * top two thirds and the first study view below it. Others are empty.
 */
JNIEXPORT jobject JNICALL Java_com_bralatro_android_chart_CompoundChartView_getChartRect(JNIEnv *env, jobject self, jint chartToolSelectionType)
{
    struct view *view = handle_of(env, self);
    jobject rect = new_object(env, "android/graphics/Rect");
    if (view == NULL || rect == NULL || chartToolSelectionType > 1) {
        return rect;
    }
    int width = view_size(env, self, "getWidth"), height = view_size(env, self, "getHeight");
    int top = (int) (64 * view->ui_scale), study = 0;
    for (int type = 0; type < TECHNICALS; type++) {
        study |= view->technicals[type] != NULL && !is_overlay(type);
    }
    int split = study ? top + (height - top) * 2 / 3 : height;
    if (chartToolSelectionType == 1 && !study) {
        return rect;
    }
    jclass cls = (*env)->GetObjectClass(env, rect);
    jmethodID set = (*env)->GetMethodID(env, cls, "set", "(IIII)V");
    (*env)->DeleteLocalRef(env, cls);
    if (set != NULL) {
        (*env)->CallVoidMethod(env, rect, set, 0, chartToolSelectionType == 0 ? top : split, width,
                chartToolSelectionType == 0 ? split : height);
    }
    return rect;
}

/* ChartViewType: a study's view is the first study view (1), any other's the main view (0). */
JNIEXPORT jint JNICALL Java_com_bralatro_android_chart_CompoundChartView_getChartTypeForRenderMode(JNIEnv *env, jobject self, jint chartToolRenderSetupSelectionType)
{
    return is_technical(chartToolRenderSetupSelectionType) && !is_overlay(chartToolRenderSetupSelectionType);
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
    return is_overlay(chartToolRenderSetupType) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_bralatro_android_chart_CompoundChartView_isTechnicalStudyTool(JNIEnv *env, jobject self, jint chartToolRenderSetupType)
{
    return is_technical(chartToolRenderSetupType) && !is_overlay(chartToolRenderSetupType) ? JNI_TRUE : JNI_FALSE;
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
