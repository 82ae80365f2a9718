package com.example.dayangzhijia.common;

/**
 * The class has no instance members, so there is nothing to construct; every field below is a
 * static final String.
 */
public class AppNetConfig {

	/**
	 * This port is joined after HOST in all four base strings (BASEURL, GETPICTURE, BASEURL4 and
	 * BASEURL2). It is kept as a String so the concatenation needs no conversion.
	 */
	public final static String DUANKOU = "9012";
	/**
	 * These fields are static final and set from constant expressions, so the compiler inlines the
	 * resulting strings into the classes that read them. A change to HOST or DUANKOU takes effect
	 * there only after those classes are recompiled too.
	 */
	public final static String HOST = "203.0.113.11";
	public final static String BASEURL = "http://" + HOST + ":" + DUANKOU + "/OHES0501-web/";
	/**
	 * Each BASEURL endpoint is the base plus a controller segment and a method segment, here user1
	 * and getUser.
	 */
	public final static String LOGIN = BASEURL + "user1/getUser";

	public final static String MEMBERTABLE = BASEURL + "memberTable/getMemberTableList";
	public final static String OTHERDETECTION = BASEURL + "otherDetection/getOtherDetectionList";
	public final static String QUERYPRESCRIPTIONTABLE = BASEURL + "prescriptionTable/getPrescriptionTableList";
	public final static String QUERYPRESCRIPTIONDETAIL = BASEURL + "prescriptionDetail/getPrescriptionDetailList";
	public final static String SAVEORDERTABLE = BASEURL + "orderTable/saveOrderTable";
	public final static String SAVEORDERDETAIL = BASEURL + "orderDetail/saveOrderDetail";
	/**
	 * This gives the same string as MEMBERTABLE and getMemberTableList, so all three names reach
	 * one endpoint.
	 */
	public final static String GETMEMBERTABLE = BASEURL + "memberTable/getMemberTableList";
	public final static String GETADDRESSLIST = BASEURL + "receivingAddress/getReceivingAddressList";
	public final static String DELETEADDRESS = BASEURL + "receivingAddress/deleteReceivingAddress";
	public final static String SAVEADDRESS = BASEURL + "receivingAddress/saveReceivingAddress";
	public final static String UPDATAADDRESS = BASEURL + "receivingAddress/updateReceivingAddress";
	/**
	 * This has the same value as UPDATAADDRESS, so either name reaches the update endpoint.
	 */
	public final static String UPDATEADDRESS = BASEURL + "receivingAddress/updateReceivingAddress";

	public final static String GETPRODUCTLIST = BASEURL + "productOnShelf/getProductOnShelfList";

	public final static String GETPRODUCTDETAILS = BASEURL + "productOnShelf/getProductOnShelf";

	public final static String DELETESHOPCAR = BASEURL + "shopCar/deleteShopCar";
	public final static String QUERYUSERNEWS = BASEURL + "userNews/getUserNewsList";
	public final static String SAVESHOPCAR = BASEURL + "shopCar/saveShopCar";
	/**
	 * The numeric suffix is part of the server path, so it has to match the server's mapping
	 * exactly.
	 */
	public final static String GETPRODUCTTWO = BASEURL + "productOnShelf/getProductOnShelfList1";

	public final static String QUERYMESSAGETABLE = BASEURL + "messageTable/getMessageTableList";
	public final static String GETSHOPCAR = BASEURL + "shopCar/getShopCarList";
	public final static String UPDATESHOPCAR = BASEURL + "shopCar/updateShopCar";
	public final static String SAVEUSERNEWS = BASEURL + "userNews/saveUserNews";
	public final static String UPDATEORDER = BASEURL + "orderTable/updateOrderTable";
	public final static String UPDATEORDERTABLE = BASEURL + "orderTable/updateOrderTable ";
	public final static String SAVEMEMBER = BASEURL + "memberTable/saveMemberTable";
	public final static String SAVEMEMBERDETAIL = BASEURL + "memberDetail/saveMemberDetail";
	public final static String SAVEOTHERDETECTION = BASEURL + "otherDetection/saveOtherDetection";
    public final static String DELOTHERDETECTION = BASEURL + "otherDetection/deleteOtherDetection";
	public final static String GETORDERTABLE = BASEURL + "orderTable/getOrderTableList";

	public final static String GETORDERDETAIL = BASEURL + "orderDetail/getOrderDetailList";

	/**
	 * The payment endpoints sit under the order/ segment, and ALPPAY1 further down is the
	 * 1-suffixed variant.
	 */
	public final static String ALPPAY = BASEURL + "order/alipay";
	public final static String UPDATEUSERNEWS = BASEURL + "userNews/updateUserNews";

	/**
	 * The constant's suffix need not match the path's number. GETBLOODSUGARTABLE reads
	 * getbloodSugartable3, while GETBLOODSUGARTABLE4 reads getbloodSugartable6.
	 */
	public final static String GETBLOODSUGARTABLE = BASEURL + "bloodSugartable/getbloodSugartable3";
	public final static String GETPRESSURE = BASEURL + "bloodPressuretable/getbloodPressuretable2";
	public final static String GETWEIGHT = BASEURL + "weighttable/getWeighttable";
	public final static String GETTOPKNOWLEDGE = BASEURL + "nutritionKnowledgeTable/getNutritionKnowledgeTable1";
	public final static String GETSUGAR1 = BASEURL + "bloodSugartable/getbloodSugartable1";
	public final static String GETWEIGHT1 = BASEURL + "weighttable/getWeighttable1";
	public final static String GETPRESSURE1 = BASEURL + "bloodPressuretable/getbloodPressuretable1";
	public final static String GETKNOWLEDGE = BASEURL + "nutritionKnowledgeTable/getNutritionKnowledgeTableList";

	public final static String GETKNOWLEDGEDETAIL = BASEURL + "nutritionKnowledgeDetail/getNutritionKnowledgeDetailList";

	public final static String SAVEPRESSURE = BASEURL + "bloodPressuretable/saveBloodPressuretable";
	/**
	 * GETBSTABLE2 reads getbloodSugartable2, which completes the set of numbered blood sugar reads
	 * with 1, 3 and 6.
	 */
	public final static String GETBSTABLE2 = BASEURL + "bloodSugartable/getbloodSugartable2";
	public final static String SAVEBSTABLE = BASEURL + "bloodSugartable/saveBloodSugartable";
	public final static String SAVEWEIGHT = BASEURL + "weighttable/saveWeighttable";
	public final static String GETWEIGHT3 = BASEURL + "weighttable/getWeighttable3";
	public final static String GETWEIGHT6 = BASEURL + "weighttable/getWeighttable6";
	public final static String GETPRESSURE3 = BASEURL + "bloodPressuretable/getbloodPressuretable3";
	public final static String GETPRESSURE6 = BASEURL + "bloodPressuretable/getbloodPressuretable6";
	public final static String GETBLOODSUGARTABLE4 = BASEURL + "bloodSugartable/getbloodSugartable6";

	public final static String DELETEPRESCRIPTIONTABLE = BASEURL + "prescriptionTable/deletePrescriptionTable";
	public final static String GETCOLLECTABLE = BASEURL + "collectTable/getCollectTableList";
	/**
	 * This is built inline from HOST and DUANKOU rather than from BASEURL4, yet it yields the same
	 * string as GETPICTURE3.
	 */
	public final static String GETPICTURE = "http://" + HOST + ":" + DUANKOU + "/OHES0504-web/upload/";
	public final static String BASEURL4= "http://" + HOST + ":" + DUANKOU + "/OHES0504-web/";
	public final static String GETPICTURE3 = BASEURL4 + "upload/";
	/**
	 * BASEURL2 is the third context root; GETPICTURE2, GETPICTURE6 and XIAZAI are built on it.
	 */
	public final static String BASEURL2 = "http://" + HOST + ":" + DUANKOU + "/OHES0502-web/";

	public final static String GETPICTURE2 = BASEURL2 + "upload2/";
	/**
	 * This uses the same upload2/ folder name as GETPICTURE2 but sits under BASEURL, so the two
	 * point at different context roots.
	 */
	public final static String GETPICTURE4 = BASEURL + "upload2/";
	public final static String GETPICTURE6 = BASEURL2 + "upload6/";
	public final static String SAVEUSERFEEDBACK = BASEURL + "userFeedback/saveUserFeedback";
	/**
	 * This is upload/ under BASEURL, which differs from GETPICTURE and GETPICTURE3 because those
	 * use the OHES0504-web root.
	 */
	public final static String GETPICTURET = BASEURL + "upload/";
	public final static String GETPRESCEIPTIONTODAY = BASEURL + "prescriptionTable/getPrescriptionTableList1";
	/**
	 * This has the same value as GETPRESCEIPTIONTODAY on the line above.
	 */
	public final static String QUERYPRESCRIPTIONTABLETEDAY = BASEURL + "prescriptionTable/getPrescriptionTableList1";
	public final static String QUERYWAIBIAO = BASEURL + "prescription/getPrescriptionList";
	public final static String UPDATEPASSWORD = BASEURL + "user1/updatePassword";
	public final static String UPDATEPASSWORD1 = BASEURL + "user1/updatePassword1";
	public final static String UPDATEORDER1 = BASEURL + "orderTable/updateOrderTable1";
	public final static String ALPPAY1 = BASEURL + "order/alipay1";
	/**
	 * It ends with a slash like the upload folders, so a name appended to it forms a path inside
	 * that folder.
	 */
	public final static String XIAZAI = BASEURL2 + "User_App/";
	public final static String UPDATEAPP = BASEURL + "appVersion/getAppVersionList";
	public final static String SAVEAPP = BASEURL + "App/saveApp";
	/**
	 * The batch save takes the batchsave prefix in its path, unlike the single-record save
	 * endpoints above.
	 */
	public final static String SAVEDIETRECORD = BASEURL + "dietaryRecord/batchsaveDietaryRecord";
	public final static String GETDIETRECORD = BASEURL + "dietaryRecord/getDietaryRecord1";
	public final static String GETDIETRECORD2 = BASEURL + "dietaryRecord/getDietaryRecord2";
	public final static String SAVECOLLECT = BASEURL + "collectTable/saveCollectTable";

	public final static String GETBIOCHEMICAL =  BASEURL + "biochemicalTest/getBiochemicalTestList";
	public final static String QUERYBIOCHEMICALTEST =  BASEURL + "biochemicalTest/getBiochemicalTestBydate";
    public final static  String SAVEBIOCHEMICAL =  BASEURL + "biochemicalTest/saveBiochemicalTest";

	public final static String GETBMI =  BASEURL + "bmitable/getBmitable1";

    /**
     * The names from here on use mixed case, but like the upper-case ones they are plain static
     * strings on BASEURL.
     */
    public final static  String Wxpay =  BASEURL + "orderwx/Wxpay";
    public final static  String wxPayNotify1 =  BASEURL + "orderwx/wxPayNotify1";


	public final static  String GETBMI2 =  BASEURL + "bmitable/getBmitable2";
	public final static String getRotationPlotList =  BASEURL + "rotationPlot/getRotationPlotList";
    public final static String getUserMessageList =  BASEURL + "userMessage/getUserMessageList";
	public final static String getDietitianMemberList =  BASEURL + "dietitianMember/getDietitianMemberList";
    public final static String getMembershipCardList =  BASEURL + "membershipCard/getMembershipCardList";
    /**
     * getTotal and the 1-suffixed list below share the nutritionKnowledgeTable controller with
     * GETTOPKNOWLEDGE and GETKNOWLEDGE.
     */
    public final static String getTotal =  BASEURL + "nutritionKnowledgeTable/getTotal";

	public final static String getNutritionKnowledgeTableList1 =  BASEURL + "nutritionKnowledgeTable/getNutritionKnowledgeTableList1";

	public final static String getNutritionKnowledgeDetail1List =  BASEURL + "nutritionKnowledgeDetail1/getNutritionKnowledgeDetail1List";

	public final static String getNutritionKnowledgeMaxidList =  BASEURL + "nutritionKnowledgeMaxid/getNutritionKnowledgeMaxidList";
    public final static String saveNutritionKnowledgeMaxid =  BASEURL + "nutritionKnowledgeMaxid/saveNutritionKnowledgeMaxid";
	/**
	 * This gives the same string as MEMBERTABLE and GETMEMBERTABLE.
	 */
	public final static String  getMemberTableList =  BASEURL + "memberTable/getMemberTableList";
	public final static String  getId1 =  BASEURL + "nutritionKnowledgeTable/getId";

	public final static String  updateNutritionKnowledgeTable1 =  BASEURL + "nutritionKnowledgeTable/updateNutritionKnowledgeTable1 ";
	public final static String  updateNutritionKnowledgeTable2=  BASEURL + "nutritionKnowledgeTable/updateNutritionKnowledgeTable2  ";
	public final static String  updateNutritionKnowledgeTable3 =  BASEURL + "nutritionKnowledgeTable/updateNutritionKnowledgeTable3  ";
	/**
	 * A new endpoint follows the same pattern, BASEURL plus controller and method segments, and
	 * needs no further setup.
	 */
	public final static String saveUserMessage =  BASEURL + "userMessage/saveUserMessage";
}
