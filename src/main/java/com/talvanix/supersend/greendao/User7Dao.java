/*
 * Maps User7 objects to rows of the SQLite table USER7 and back, using greenDAO's AbstractDao with
 * the Long id as the key. Properties lists the 86 columns with their ordinal, Java type and column
 * name. createTable declares the columns in that same order, both bindValues overloads fill
 * parameter ordinal plus one, and both readEntity methods read cursor column offset plus ordinal.
 * Strings are nullable TEXT, while boolean, long and int fields are NOT NULL INTEGER columns, with
 * booleans stored as 1 or 0. After an insert, updateKeyAfterInsert copies the row id into the
 * entity, and getKey and hasKey report it from there.
 */
package com.talvanix.supersend.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER7".
*/
public class User7Dao extends AbstractDao<User7, Long> {

    /**
     * createTable and dropTable spell the quoted table name out in their own SQL instead of
     * reading this constant. Renaming the table therefore means changing this value and both SQL
     * strings together. If they drift apart, queries built from this name would target a different
     * table from the one the schema methods create and drop.
     */
    public static final String TABLENAME = "USER7";

    /**
     * Properties of entity User7.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, the Java type, the entity field name, whether it is the
         * primary key, and the column name. The ordinal is the column's position in createTable,
         * its bindValues parameter minus one, and its cursor column minus the offset in
         * readEntity. Id is the only property flagged as primary key, and it is stored in the _id
         * column. Its boxed Long type is what lets an entity carry no id before its first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String properties such as this one map to TEXT columns without NOT NULL, so a null field
         * is stored as SQL NULL and read back as null. Ordinal 1 here binds as statement parameter
         * 2 and is read from cursor column offset + 1. For example, with offset 0 this value comes
         * from the second column of the row.
         */
        public final static Property QiniuyunToken = new Property(1, String.class, "qiniuyunToken", false, "QINIUYUN_TOKEN");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property TypeUser = new Property(4, String.class, "typeUser", false, "TYPE_USER");
        public final static Property UserType = new Property(5, String.class, "userType", false, "USER_TYPE");
        public final static Property Company = new Property(6, String.class, "company", false, "COMPANY");
        public final static Property CompanyName = new Property(7, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanyAbbreviation = new Property(8, String.class, "companyAbbreviation", false, "COMPANY_ABBREVIATION");
        public final static Property Picture = new Property(9, String.class, "picture", false, "PICTURE");
        public final static Property HeadPicture = new Property(10, String.class, "headPicture", false, "HEAD_PICTURE");
        public final static Property LeaveOfficeTime = new Property(11, String.class, "leaveOfficeTime", false, "LEAVE_OFFICE_TIME");
        /**
         * First of the boolean properties. Each boolean property maps to an INTEGER NOT NULL
         * column that bindValues fills with 1 for true and 0 for false. readEntity turns any
         * nonzero stored value back into true. This one has ordinal 12, so it is parameter 13 and
         * cursor column offset + 12.
         */
        public final static Property RightGlobalDistribute = new Property(12, boolean.class, "rightGlobalDistribute", false, "RIGHT_GLOBAL_DISTRIBUTE");
        public final static Property RightStaffManagement = new Property(13, boolean.class, "rightStaffManagement", false, "RIGHT_STAFF_MANAGEMENT");
        public final static Property RightAttendanceQuery = new Property(14, boolean.class, "rightAttendanceQuery", false, "RIGHT_ATTENDANCE_QUERY");
        public final static Property RightPerformanceRanking = new Property(15, boolean.class, "rightPerformanceRanking", false, "RIGHT_PERFORMANCE_RANKING");
        public final static Property RightSmartReport = new Property(16, boolean.class, "rightSmartReport", false, "RIGHT_SMART_REPORT");
        public final static Property RightProductionTasks = new Property(17, boolean.class, "rightProductionTasks", false, "RIGHT_PRODUCTION_TASKS");
        public final static Property RightShippingTasks = new Property(18, boolean.class, "rightShippingTasks", false, "RIGHT_SHIPPING_TASKS");
        /**
         * Ordinal 19 begins a run of three nullable strings, pinyin, pinyinInitials and remark, at
         * parameters 20 to 22. The run comes between the first boolean block and the createTime
         * number.
         */
        public final static Property Pinyin = new Property(19, String.class, "pinyin", false, "PINYIN");
        public final static Property PinyinInitials = new Property(20, String.class, "pinyinInitials", false, "PINYIN_INITIALS");
        public final static Property Remark = new Property(21, String.class, "remark", false, "REMARK");
        /**
         * Primitive long, so the column is INTEGER NOT NULL and the field can never be null.
         * bindValues binds it directly at parameter 23, and readEntity reads it with getLong at
         * offset + 22 without an isNull check. updateTime at ordinal 24 is handled the same way.
         */
        public final static Property CreateTime = new Property(22, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Status = new Property(23, String.class, "status", false, "STATUS");
        public final static Property UpdateTime = new Property(24, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property BaseToken = new Property(25, String.class, "baseToken", false, "BASE_TOKEN");
        public final static Property TerminalType = new Property(26, String.class, "terminalType", false, "TERMINAL_TYPE");
        /**
         * Kept as its own nullable TEXT column, apart from the numeric CREATE_TIME. Nothing in
         * this class derives either value from the other, so the entity must carry both for both
         * to be stored.
         */
        public final static Property CreateTimeStr = new Property(27, String.class, "createTimeStr", false, "CREATE_TIME_STR");
        public final static Property CurrentRole = new Property(28, String.class, "currentRole", false, "CURRENT_ROLE");
        /**
         * Ordinal 29 starts the second boolean block, which runs through ordinal 45 (rightShop).
         * That is 17 flags, bound at parameters 30 to 46.
         */
        public final static Property RightFactoryManage = new Property(29, boolean.class, "rightFactoryManage", false, "RIGHT_FACTORY_MANAGE");
        public final static Property RightSupplierManage = new Property(30, boolean.class, "rightSupplierManage", false, "RIGHT_SUPPLIER_MANAGE");
        public final static Property RightCustomerManage = new Property(31, boolean.class, "rightCustomerManage", false, "RIGHT_CUSTOMER_MANAGE");
        public final static Property RightSampleManage = new Property(32, boolean.class, "rightSampleManage", false, "RIGHT_SAMPLE_MANAGE");
        public final static Property RightCompanyFinanceSale = new Property(33, boolean.class, "rightCompanyFinanceSale", false, "RIGHT_COMPANY_FINANCE_SALE");
        public final static Property RightFinanceSale = new Property(34, boolean.class, "rightFinanceSale", false, "RIGHT_FINANCE_SALE");
        public final static Property RightPurchase = new Property(35, boolean.class, "rightPurchase", false, "RIGHT_PURCHASE");
        public final static Property RightOpenSystem = new Property(36, boolean.class, "rightOpenSystem", false, "RIGHT_OPEN_SYSTEM");
        public final static Property RightSaleReport = new Property(37, boolean.class, "rightSaleReport", false, "RIGHT_SALE_REPORT");
        public final static Property RightPurchaseReport = new Property(38, boolean.class, "rightPurchaseReport", false, "RIGHT_PURCHASE_REPORT");
        public final static Property RightProductReport = new Property(39, boolean.class, "rightProductReport", false, "RIGHT_PRODUCT_REPORT");
        public final static Property RightFinanceReport = new Property(40, boolean.class, "rightFinanceReport", false, "RIGHT_FINANCE_REPORT");
        public final static Property RightSupplierVisible = new Property(41, boolean.class, "rightSupplierVisible", false, "RIGHT_SUPPLIER_VISIBLE");
        public final static Property RightFactoryVisible = new Property(42, boolean.class, "rightFactoryVisible", false, "RIGHT_FACTORY_VISIBLE");
        public final static Property RightSampleHide = new Property(43, boolean.class, "rightSampleHide", false, "RIGHT_SAMPLE_HIDE");
        public final static Property RightFinanceAccount = new Property(44, boolean.class, "rightFinanceAccount", false, "RIGHT_FINANCE_ACCOUNT");
        public final static Property RightShop = new Property(45, boolean.class, "rightShop", false, "RIGHT_SHOP");
        public final static Property Character = new Property(46, String.class, "character", false, "CHARACTER");
        /**
         * The only int property. Its INTEGER NOT NULL column is bound by widening the int to long
         * and is read back with getInt at offset + 47.
         */
        public final static Property CompanyVersion = new Property(47, int.class, "companyVersion", false, "COMPANY_VERSION");
        public final static Property CompanyId = new Property(48, String.class, "companyId", false, "COMPANY_ID");
        public final static Property RightShowFinanceSale = new Property(49, boolean.class, "rightShowFinanceSale", false, "RIGHT_SHOW_FINANCE_SALE");
        public final static Property RightShowFinanceSupplier = new Property(50, boolean.class, "rightShowFinanceSupplier", false, "RIGHT_SHOW_FINANCE_SUPPLIER");
        public final static Property RightShowFinanceFactory = new Property(51, boolean.class, "rightShowFinanceFactory", false, "RIGHT_SHOW_FINANCE_FACTORY");
        public final static Property RightShowFinanceOther = new Property(52, boolean.class, "rightShowFinanceOther", false, "RIGHT_SHOW_FINANCE_OTHER");
        public final static Property RightShowSampleCost = new Property(53, boolean.class, "rightShowSampleCost", false, "RIGHT_SHOW_SAMPLE_COST");
        /**
         * A nullable string sitting between two boolean runs. Its ordinal 54 binds at parameter
         * 55, and every property after it, up to ordinal 85, is a boolean.
         */
        public final static Property MallBaseToken = new Property(54, String.class, "mallBaseToken", false, "MALL_BASE_TOKEN");
        public final static Property RightMall = new Property(55, boolean.class, "rightMall", false, "RIGHT_MALL");
        public final static Property MallWallet = new Property(56, boolean.class, "mallWallet", false, "MALL_WALLET");
        public final static Property RightStoreSave = new Property(57, boolean.class, "rightStoreSave", false, "RIGHT_STORE_SAVE");
        public final static Property RightStoreView = new Property(58, boolean.class, "rightStoreView", false, "RIGHT_STORE_VIEW");
        public final static Property RightStoreUpdate = new Property(59, boolean.class, "rightStoreUpdate", false, "RIGHT_STORE_UPDATE");
        public final static Property RightStoreDisable = new Property(60, boolean.class, "rightStoreDisable", false, "RIGHT_STORE_DISABLE");
        public final static Property RightStoreRecommendSave = new Property(61, boolean.class, "rightStoreRecommendSave", false, "RIGHT_STORE_RECOMMEND_SAVE");
        public final static Property RightStoreRecommendView = new Property(62, boolean.class, "rightStoreRecommendView", false, "RIGHT_STORE_RECOMMEND_VIEW");
        public final static Property RightStoreRecommendUpdate = new Property(63, boolean.class, "rightStoreRecommendUpdate", false, "RIGHT_STORE_RECOMMEND_UPDATE");
        public final static Property RightStoreRecommendDelete = new Property(64, boolean.class, "rightStoreRecommendDelete", false, "RIGHT_STORE_RECOMMEND_DELETE");
        public final static Property RightStoreActiveSave = new Property(65, boolean.class, "rightStoreActiveSave", false, "RIGHT_STORE_ACTIVE_SAVE");
        public final static Property RightStoreActiveView = new Property(66, boolean.class, "rightStoreActiveView", false, "RIGHT_STORE_ACTIVE_VIEW");
        public final static Property RightStoreActiveUpdate = new Property(67, boolean.class, "rightStoreActiveUpdate", false, "RIGHT_STORE_ACTIVE_UPDATE");
        public final static Property RightStoreActiveDisable = new Property(68, boolean.class, "rightStoreActiveDisable", false, "RIGHT_STORE_ACTIVE_DISABLE");
        public final static Property RightStoreOrderView = new Property(69, boolean.class, "rightStoreOrderView", false, "RIGHT_STORE_ORDER_VIEW");
        public final static Property RightStoreReportView = new Property(70, boolean.class, "rightStoreReportView", false, "RIGHT_STORE_REPORT_VIEW");
        public final static Property RightStoreOrderUpdate = new Property(71, boolean.class, "rightStoreOrderUpdate", false, "RIGHT_STORE_ORDER_UPDATE");
        public final static Property RightStoreOrderShipping = new Property(72, boolean.class, "rightStoreOrderShipping", false, "RIGHT_STORE_ORDER_SHIPPING");
        public final static Property RightStoreOrderReturn = new Property(73, boolean.class, "rightStoreOrderReturn", false, "RIGHT_STORE_ORDER_RETURN");
        public final static Property RightSampleSave = new Property(74, boolean.class, "rightSampleSave", false, "RIGHT_SAMPLE_SAVE");
        public final static Property RightSampleUpdate = new Property(75, boolean.class, "rightSampleUpdate", false, "RIGHT_SAMPLE_UPDATE");
        public final static Property RightSampleView = new Property(76, boolean.class, "rightSampleView", false, "RIGHT_SAMPLE_VIEW");
        public final static Property RightSampleDelete = new Property(77, boolean.class, "rightSampleDelete", false, "RIGHT_SAMPLE_DELETE");
        public final static Property RightSampleCopy = new Property(78, boolean.class, "rightSampleCopy", false, "RIGHT_SAMPLE_COPY");
        public final static Property RightSamplePrint = new Property(79, boolean.class, "rightSamplePrint", false, "RIGHT_SAMPLE_PRINT");
        public final static Property RightShopSave = new Property(80, boolean.class, "rightShopSave", false, "RIGHT_SHOP_SAVE");
        public final static Property RightShopView = new Property(81, boolean.class, "rightShopView", false, "RIGHT_SHOP_VIEW");
        public final static Property RightShopUpdate = new Property(82, boolean.class, "rightShopUpdate", false, "RIGHT_SHOP_UPDATE");
        public final static Property RightShopDisable = new Property(83, boolean.class, "rightShopDisable", false, "RIGHT_SHOP_DISABLE");
        public final static Property FlagPwd = new Property(84, boolean.class, "flagPwd", false, "FLAG_PWD");
        /**
         * Last ordinal, 85, so the table has 86 columns and the highest statement parameter is 86.
         * A new property must take ordinal 86. It must also be added at the matching position in
         * createTable, in both bindValues overloads, in both readEntity methods, and in the User7
         * constructor call, or every index after the mismatch would point at the wrong column.
         */
        public final static Property RightSalePriceView = new Property(85, boolean.class, "rightSalePriceView", false, "RIGHT_SALE_PRICE_VIEW");
    }


    /**
     * Builds the DAO from a DaoConfig alone and hands it to AbstractDao without a session.
     */
    public User7Dao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the config-only constructor, but also passes the given DaoSession on to AbstractDao.
     */
    public User7Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "USER7", so
        // running it against an existing table changes nothing. With false the prefix is empty,
        // and SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declares the columns in Property ordinal order, which bindValues and readEntity rely on
        // purely by position. _id is INTEGER PRIMARY KEY, which in SQLite makes it an alias of the
        // row id, so an insert that leaves it NULL gets a fresh id. Text columns accept NULL.
        // Boolean, long and int columns are NOT NULL, matching the primitives that bindValues
        // binds without checks. An existing table keeps its old columns when this runs with IF NOT
        // EXISTS.
        db.execSQL("CREATE TABLE " + constraint + "\"USER7\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QINIUYUN_TOKEN\" TEXT," + // 1: qiniuyunToken
                "\"NAME\" TEXT," + // 2: name
                "\"PHONE\" TEXT," + // 3: phone
                "\"TYPE_USER\" TEXT," + // 4: typeUser
                "\"USER_TYPE\" TEXT," + // 5: userType
                "\"COMPANY\" TEXT," + // 6: company
                "\"COMPANY_NAME\" TEXT," + // 7: companyName
                "\"COMPANY_ABBREVIATION\" TEXT," + // 8: companyAbbreviation
                "\"PICTURE\" TEXT," + // 9: picture
                "\"HEAD_PICTURE\" TEXT," + // 10: headPicture
                "\"LEAVE_OFFICE_TIME\" TEXT," + // 11: leaveOfficeTime
                "\"RIGHT_GLOBAL_DISTRIBUTE\" INTEGER NOT NULL ," + // 12: rightGlobalDistribute
                "\"RIGHT_STAFF_MANAGEMENT\" INTEGER NOT NULL ," + // 13: rightStaffManagement
                "\"RIGHT_ATTENDANCE_QUERY\" INTEGER NOT NULL ," + // 14: rightAttendanceQuery
                "\"RIGHT_PERFORMANCE_RANKING\" INTEGER NOT NULL ," + // 15: rightPerformanceRanking
                "\"RIGHT_SMART_REPORT\" INTEGER NOT NULL ," + // 16: rightSmartReport
                "\"RIGHT_PRODUCTION_TASKS\" INTEGER NOT NULL ," + // 17: rightProductionTasks
                "\"RIGHT_SHIPPING_TASKS\" INTEGER NOT NULL ," + // 18: rightShippingTasks
                "\"PINYIN\" TEXT," + // 19: pinyin
                "\"PINYIN_INITIALS\" TEXT," + // 20: pinyinInitials
                "\"REMARK\" TEXT," + // 21: remark
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 22: createTime
                "\"STATUS\" TEXT," + // 23: status
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 24: updateTime
                "\"BASE_TOKEN\" TEXT," + // 25: baseToken
                "\"TERMINAL_TYPE\" TEXT," + // 26: terminalType
                "\"CREATE_TIME_STR\" TEXT," + // 27: createTimeStr
                "\"CURRENT_ROLE\" TEXT," + // 28: currentRole
                "\"RIGHT_FACTORY_MANAGE\" INTEGER NOT NULL ," + // 29: rightFactoryManage
                "\"RIGHT_SUPPLIER_MANAGE\" INTEGER NOT NULL ," + // 30: rightSupplierManage
                "\"RIGHT_CUSTOMER_MANAGE\" INTEGER NOT NULL ," + // 31: rightCustomerManage
                "\"RIGHT_SAMPLE_MANAGE\" INTEGER NOT NULL ," + // 32: rightSampleManage
                "\"RIGHT_COMPANY_FINANCE_SALE\" INTEGER NOT NULL ," + // 33: rightCompanyFinanceSale
                "\"RIGHT_FINANCE_SALE\" INTEGER NOT NULL ," + // 34: rightFinanceSale
                "\"RIGHT_PURCHASE\" INTEGER NOT NULL ," + // 35: rightPurchase
                "\"RIGHT_OPEN_SYSTEM\" INTEGER NOT NULL ," + // 36: rightOpenSystem
                "\"RIGHT_SALE_REPORT\" INTEGER NOT NULL ," + // 37: rightSaleReport
                "\"RIGHT_PURCHASE_REPORT\" INTEGER NOT NULL ," + // 38: rightPurchaseReport
                "\"RIGHT_PRODUCT_REPORT\" INTEGER NOT NULL ," + // 39: rightProductReport
                "\"RIGHT_FINANCE_REPORT\" INTEGER NOT NULL ," + // 40: rightFinanceReport
                "\"RIGHT_SUPPLIER_VISIBLE\" INTEGER NOT NULL ," + // 41: rightSupplierVisible
                "\"RIGHT_FACTORY_VISIBLE\" INTEGER NOT NULL ," + // 42: rightFactoryVisible
                "\"RIGHT_SAMPLE_HIDE\" INTEGER NOT NULL ," + // 43: rightSampleHide
                "\"RIGHT_FINANCE_ACCOUNT\" INTEGER NOT NULL ," + // 44: rightFinanceAccount
                "\"RIGHT_SHOP\" INTEGER NOT NULL ," + // 45: rightShop
                "\"CHARACTER\" TEXT," + // 46: character
                "\"COMPANY_VERSION\" INTEGER NOT NULL ," + // 47: companyVersion
                "\"COMPANY_ID\" TEXT," + // 48: companyId
                "\"RIGHT_SHOW_FINANCE_SALE\" INTEGER NOT NULL ," + // 49: rightShowFinanceSale
                "\"RIGHT_SHOW_FINANCE_SUPPLIER\" INTEGER NOT NULL ," + // 50: rightShowFinanceSupplier
                "\"RIGHT_SHOW_FINANCE_FACTORY\" INTEGER NOT NULL ," + // 51: rightShowFinanceFactory
                "\"RIGHT_SHOW_FINANCE_OTHER\" INTEGER NOT NULL ," + // 52: rightShowFinanceOther
                "\"RIGHT_SHOW_SAMPLE_COST\" INTEGER NOT NULL ," + // 53: rightShowSampleCost
                "\"MALL_BASE_TOKEN\" TEXT," + // 54: mallBaseToken
                "\"RIGHT_MALL\" INTEGER NOT NULL ," + // 55: rightMall
                "\"MALL_WALLET\" INTEGER NOT NULL ," + // 56: mallWallet
                "\"RIGHT_STORE_SAVE\" INTEGER NOT NULL ," + // 57: rightStoreSave
                "\"RIGHT_STORE_VIEW\" INTEGER NOT NULL ," + // 58: rightStoreView
                "\"RIGHT_STORE_UPDATE\" INTEGER NOT NULL ," + // 59: rightStoreUpdate
                "\"RIGHT_STORE_DISABLE\" INTEGER NOT NULL ," + // 60: rightStoreDisable
                "\"RIGHT_STORE_RECOMMEND_SAVE\" INTEGER NOT NULL ," + // 61: rightStoreRecommendSave
                "\"RIGHT_STORE_RECOMMEND_VIEW\" INTEGER NOT NULL ," + // 62: rightStoreRecommendView
                "\"RIGHT_STORE_RECOMMEND_UPDATE\" INTEGER NOT NULL ," + // 63: rightStoreRecommendUpdate
                "\"RIGHT_STORE_RECOMMEND_DELETE\" INTEGER NOT NULL ," + // 64: rightStoreRecommendDelete
                "\"RIGHT_STORE_ACTIVE_SAVE\" INTEGER NOT NULL ," + // 65: rightStoreActiveSave
                "\"RIGHT_STORE_ACTIVE_VIEW\" INTEGER NOT NULL ," + // 66: rightStoreActiveView
                "\"RIGHT_STORE_ACTIVE_UPDATE\" INTEGER NOT NULL ," + // 67: rightStoreActiveUpdate
                "\"RIGHT_STORE_ACTIVE_DISABLE\" INTEGER NOT NULL ," + // 68: rightStoreActiveDisable
                "\"RIGHT_STORE_ORDER_VIEW\" INTEGER NOT NULL ," + // 69: rightStoreOrderView
                "\"RIGHT_STORE_REPORT_VIEW\" INTEGER NOT NULL ," + // 70: rightStoreReportView
                "\"RIGHT_STORE_ORDER_UPDATE\" INTEGER NOT NULL ," + // 71: rightStoreOrderUpdate
                "\"RIGHT_STORE_ORDER_SHIPPING\" INTEGER NOT NULL ," + // 72: rightStoreOrderShipping
                "\"RIGHT_STORE_ORDER_RETURN\" INTEGER NOT NULL ," + // 73: rightStoreOrderReturn
                "\"RIGHT_SAMPLE_SAVE\" INTEGER NOT NULL ," + // 74: rightSampleSave
                "\"RIGHT_SAMPLE_UPDATE\" INTEGER NOT NULL ," + // 75: rightSampleUpdate
                "\"RIGHT_SAMPLE_VIEW\" INTEGER NOT NULL ," + // 76: rightSampleView
                "\"RIGHT_SAMPLE_DELETE\" INTEGER NOT NULL ," + // 77: rightSampleDelete
                "\"RIGHT_SAMPLE_COPY\" INTEGER NOT NULL ," + // 78: rightSampleCopy
                "\"RIGHT_SAMPLE_PRINT\" INTEGER NOT NULL ," + // 79: rightSamplePrint
                "\"RIGHT_SHOP_SAVE\" INTEGER NOT NULL ," + // 80: rightShopSave
                "\"RIGHT_SHOP_VIEW\" INTEGER NOT NULL ," + // 81: rightShopView
                "\"RIGHT_SHOP_UPDATE\" INTEGER NOT NULL ," + // 82: rightShopUpdate
                "\"RIGHT_SHOP_DISABLE\" INTEGER NOT NULL ," + // 83: rightShopDisable
                "\"FLAG_PWD\" INTEGER NOT NULL ," + // 84: flagPwd
                "\"RIGHT_SALE_PRICE_VIEW\" INTEGER NOT NULL );"); // 85: rightSalePriceView
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "USER7", which does nothing when the
        // table is absent. With false, dropping a missing table makes SQLite raise an error.
        // Either way, all stored User7 rows are removed along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER7\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's column parameters from the entity, with parameter n taking the
     * property whose ordinal is n - 1. Because binding goes by position, the statement must list
     * all 86 columns in createTable order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User7 entity) {
        // Clearing first sets every parameter back to NULL. The null strings below are skipped
        // rather than bound, so without this a statement reused for another entity would keep the
        // previous entity's text wherever the current value is null.
        stmt.clearBindings();

        // A null id is left unbound, so it stays NULL and SQLite assigns the next row id on
        // insert. A set id, for example 42, is bound to parameter 1 and written as the _id value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable string follows the same pattern: it is bound when present and otherwise
        // left as the NULL set by clearBindings. An empty string is not null, so it is stored as
        // empty text and read back as an empty string, not as null.
        String qiniuyunToken = entity.getQiniuyunToken();
        if (qiniuyunToken != null) {
            stmt.bindString(2, qiniuyunToken);
        }
 
        // name goes to parameter 3, one above its ordinal 2. Each bind index in this method is the
        // Property ordinal plus one.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String typeUser = entity.getTypeUser();
        if (typeUser != null) {
            stmt.bindString(5, typeUser);
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(6, userType);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(7, company);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(8, companyName);
        }
 
        String companyAbbreviation = entity.getCompanyAbbreviation();
        if (companyAbbreviation != null) {
            stmt.bindString(9, companyAbbreviation);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(10, picture);
        }
 
        String headPicture = entity.getHeadPicture();
        if (headPicture != null) {
            stmt.bindString(11, headPicture);
        }
 
        String leaveOfficeTime = entity.getLeaveOfficeTime();
        if (leaveOfficeTime != null) {
            stmt.bindString(12, leaveOfficeTime);
        }
        // Booleans are bound as 1L or 0L because SQLite has no boolean storage type. They are
        // bound unconditionally because the properties are primitive booleans and their columns
        // are NOT NULL. Parameters 13 to 19 here carry ordinals 12 to 18.
        stmt.bindLong(13, entity.getRightGlobalDistribute() ? 1L: 0L);
        stmt.bindLong(14, entity.getRightStaffManagement() ? 1L: 0L);
        stmt.bindLong(15, entity.getRightAttendanceQuery() ? 1L: 0L);
        stmt.bindLong(16, entity.getRightPerformanceRanking() ? 1L: 0L);
        stmt.bindLong(17, entity.getRightSmartReport() ? 1L: 0L);
        stmt.bindLong(18, entity.getRightProductionTasks() ? 1L: 0L);
        stmt.bindLong(19, entity.getRightShippingTasks() ? 1L: 0L);
 
        // pinyin, pinyinInitials and remark use parameters 20, 21 and 22. They stay NULL when the
        // entity's values are null.
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(20, pinyin);
        }
 
        String pinyinInitials = entity.getPinyinInitials();
        if (pinyinInitials != null) {
            stmt.bindString(21, pinyinInitials);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }
        // A primitive long needs no null check and is bound as is, so whatever number the entity
        // holds, including 0, is stored at parameter 23.
        stmt.bindLong(23, entity.getCreateTime());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(24, status);
        }
        // updateTime at parameter 25 is bound like createTime. It sits between the status string
        // at 24 and the baseToken string at 26.
        stmt.bindLong(25, entity.getUpdateTime());
 
        // baseToken, terminalType, createTimeStr and currentRole fill parameters 26 to 29, each
        // left NULL when absent.
        String baseToken = entity.getBaseToken();
        if (baseToken != null) {
            stmt.bindString(26, baseToken);
        }
 
        String terminalType = entity.getTerminalType();
        if (terminalType != null) {
            stmt.bindString(27, terminalType);
        }
 
        String createTimeStr = entity.getCreateTimeStr();
        if (createTimeStr != null) {
            stmt.bindString(28, createTimeStr);
        }
 
        String currentRole = entity.getCurrentRole();
        if (currentRole != null) {
            stmt.bindString(29, currentRole);
        }
        // Second boolean block, parameters 30 to 46 for ordinals 29 to 45. Each flag is again
        // reduced to 1L or 0L.
        stmt.bindLong(30, entity.getRightFactoryManage() ? 1L: 0L);
        stmt.bindLong(31, entity.getRightSupplierManage() ? 1L: 0L);
        stmt.bindLong(32, entity.getRightCustomerManage() ? 1L: 0L);
        stmt.bindLong(33, entity.getRightSampleManage() ? 1L: 0L);
        stmt.bindLong(34, entity.getRightCompanyFinanceSale() ? 1L: 0L);
        stmt.bindLong(35, entity.getRightFinanceSale() ? 1L: 0L);
        stmt.bindLong(36, entity.getRightPurchase() ? 1L: 0L);
        stmt.bindLong(37, entity.getRightOpenSystem() ? 1L: 0L);
        stmt.bindLong(38, entity.getRightSaleReport() ? 1L: 0L);
        stmt.bindLong(39, entity.getRightPurchaseReport() ? 1L: 0L);
        stmt.bindLong(40, entity.getRightProductReport() ? 1L: 0L);
        stmt.bindLong(41, entity.getRightFinanceReport() ? 1L: 0L);
        stmt.bindLong(42, entity.getRightSupplierVisible() ? 1L: 0L);
        stmt.bindLong(43, entity.getRightFactoryVisible() ? 1L: 0L);
        stmt.bindLong(44, entity.getRightSampleHide() ? 1L: 0L);
        stmt.bindLong(45, entity.getRightFinanceAccount() ? 1L: 0L);
        stmt.bindLong(46, entity.getRightShop() ? 1L: 0L);
 
        // character fills parameter 47 only when non-null. The int at 48 that follows is always
        // bound.
        String character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(47, character);
        }
        // The int companyVersion widens to long for bindLong. For example, 3 is stored as INTEGER
        // 3, and readEntity narrows it back with getInt.
        stmt.bindLong(48, entity.getCompanyVersion());
 
        // companyId is the last string before the third boolean block and uses parameter 49.
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(49, companyId);
        }
        // Parameters 50 to 54 carry ordinals 49 to 53, a block of five flags bound the same way as
        // the earlier ones.
        stmt.bindLong(50, entity.getRightShowFinanceSale() ? 1L: 0L);
        stmt.bindLong(51, entity.getRightShowFinanceSupplier() ? 1L: 0L);
        stmt.bindLong(52, entity.getRightShowFinanceFactory() ? 1L: 0L);
        stmt.bindLong(53, entity.getRightShowFinanceOther() ? 1L: 0L);
        stmt.bindLong(54, entity.getRightShowSampleCost() ? 1L: 0L);
 
        // mallBaseToken at parameter 55 is the final nullable value. Everything bound after it is
        // a 1L or 0L flag.
        String mallBaseToken = entity.getMallBaseToken();
        if (mallBaseToken != null) {
            stmt.bindString(55, mallBaseToken);
        }
        // From here to the end only booleans remain, at parameters 56 to 86, so every one of these
        // columns receives a value on each call.
        stmt.bindLong(56, entity.getRightMall() ? 1L: 0L);
        stmt.bindLong(57, entity.getMallWallet() ? 1L: 0L);
        stmt.bindLong(58, entity.getRightStoreSave() ? 1L: 0L);
        stmt.bindLong(59, entity.getRightStoreView() ? 1L: 0L);
        stmt.bindLong(60, entity.getRightStoreUpdate() ? 1L: 0L);
        stmt.bindLong(61, entity.getRightStoreDisable() ? 1L: 0L);
        stmt.bindLong(62, entity.getRightStoreRecommendSave() ? 1L: 0L);
        stmt.bindLong(63, entity.getRightStoreRecommendView() ? 1L: 0L);
        stmt.bindLong(64, entity.getRightStoreRecommendUpdate() ? 1L: 0L);
        stmt.bindLong(65, entity.getRightStoreRecommendDelete() ? 1L: 0L);
        stmt.bindLong(66, entity.getRightStoreActiveSave() ? 1L: 0L);
        stmt.bindLong(67, entity.getRightStoreActiveView() ? 1L: 0L);
        stmt.bindLong(68, entity.getRightStoreActiveUpdate() ? 1L: 0L);
        stmt.bindLong(69, entity.getRightStoreActiveDisable() ? 1L: 0L);
        stmt.bindLong(70, entity.getRightStoreOrderView() ? 1L: 0L);
        stmt.bindLong(71, entity.getRightStoreReportView() ? 1L: 0L);
        stmt.bindLong(72, entity.getRightStoreOrderUpdate() ? 1L: 0L);
        stmt.bindLong(73, entity.getRightStoreOrderShipping() ? 1L: 0L);
        stmt.bindLong(74, entity.getRightStoreOrderReturn() ? 1L: 0L);
        stmt.bindLong(75, entity.getRightSampleSave() ? 1L: 0L);
        stmt.bindLong(76, entity.getRightSampleUpdate() ? 1L: 0L);
        stmt.bindLong(77, entity.getRightSampleView() ? 1L: 0L);
        stmt.bindLong(78, entity.getRightSampleDelete() ? 1L: 0L);
        stmt.bindLong(79, entity.getRightSampleCopy() ? 1L: 0L);
        stmt.bindLong(80, entity.getRightSamplePrint() ? 1L: 0L);
        stmt.bindLong(81, entity.getRightShopSave() ? 1L: 0L);
        stmt.bindLong(82, entity.getRightShopView() ? 1L: 0L);
        stmt.bindLong(83, entity.getRightShopUpdate() ? 1L: 0L);
        stmt.bindLong(84, entity.getRightShopDisable() ? 1L: 0L);
        stmt.bindLong(85, entity.getFlagPwd() ? 1L: 0L);
        // Parameter 86 is the last. It matches ordinal 85 and the final column in createTable, so
        // the statement passed in must have been prepared with all 86 columns in that order.
        stmt.bindLong(86, entity.getRightSalePriceView() ? 1L: 0L);
    }

    /**
     * Same bindings for Android's SQLiteStatement, which AbstractDao can use in place of the
     * Database wrapper's DatabaseStatement. A change to either overload has to be copied to the
     * other, or rows written through the two paths would differ column by column.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User7 entity) {
        // As in the other overload, this resets values left from an earlier use before the null
        // strings are skipped.
        stmt.clearBindings();

        // A null id stays unbound here as well, so SQLite picks the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String qiniuyunToken = entity.getQiniuyunToken();
        if (qiniuyunToken != null) {
            stmt.bindString(2, qiniuyunToken);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String typeUser = entity.getTypeUser();
        if (typeUser != null) {
            stmt.bindString(5, typeUser);
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(6, userType);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(7, company);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(8, companyName);
        }
 
        String companyAbbreviation = entity.getCompanyAbbreviation();
        if (companyAbbreviation != null) {
            stmt.bindString(9, companyAbbreviation);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(10, picture);
        }
 
        String headPicture = entity.getHeadPicture();
        if (headPicture != null) {
            stmt.bindString(11, headPicture);
        }
 
        String leaveOfficeTime = entity.getLeaveOfficeTime();
        if (leaveOfficeTime != null) {
            stmt.bindString(12, leaveOfficeTime);
        }
        // Booleans are again bound as 1L or 0L at parameters 13 to 19, identical to the
        // DatabaseStatement version.
        stmt.bindLong(13, entity.getRightGlobalDistribute() ? 1L: 0L);
        stmt.bindLong(14, entity.getRightStaffManagement() ? 1L: 0L);
        stmt.bindLong(15, entity.getRightAttendanceQuery() ? 1L: 0L);
        stmt.bindLong(16, entity.getRightPerformanceRanking() ? 1L: 0L);
        stmt.bindLong(17, entity.getRightSmartReport() ? 1L: 0L);
        stmt.bindLong(18, entity.getRightProductionTasks() ? 1L: 0L);
        stmt.bindLong(19, entity.getRightShippingTasks() ? 1L: 0L);
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(20, pinyin);
        }
 
        String pinyinInitials = entity.getPinyinInitials();
        if (pinyinInitials != null) {
            stmt.bindString(21, pinyinInitials);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }
        // createTime at parameter 23, and updateTime a few lines below at 25, are both bound
        // without null checks because they are primitive longs.
        stmt.bindLong(23, entity.getCreateTime());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(24, status);
        }
        stmt.bindLong(25, entity.getUpdateTime());
 
        String baseToken = entity.getBaseToken();
        if (baseToken != null) {
            stmt.bindString(26, baseToken);
        }
 
        String terminalType = entity.getTerminalType();
        if (terminalType != null) {
            stmt.bindString(27, terminalType);
        }
 
        String createTimeStr = entity.getCreateTimeStr();
        if (createTimeStr != null) {
            stmt.bindString(28, createTimeStr);
        }
 
        String currentRole = entity.getCurrentRole();
        if (currentRole != null) {
            stmt.bindString(29, currentRole);
        }
        // Second boolean block, parameters 30 to 46, in the same order as the other overload.
        stmt.bindLong(30, entity.getRightFactoryManage() ? 1L: 0L);
        stmt.bindLong(31, entity.getRightSupplierManage() ? 1L: 0L);
        stmt.bindLong(32, entity.getRightCustomerManage() ? 1L: 0L);
        stmt.bindLong(33, entity.getRightSampleManage() ? 1L: 0L);
        stmt.bindLong(34, entity.getRightCompanyFinanceSale() ? 1L: 0L);
        stmt.bindLong(35, entity.getRightFinanceSale() ? 1L: 0L);
        stmt.bindLong(36, entity.getRightPurchase() ? 1L: 0L);
        stmt.bindLong(37, entity.getRightOpenSystem() ? 1L: 0L);
        stmt.bindLong(38, entity.getRightSaleReport() ? 1L: 0L);
        stmt.bindLong(39, entity.getRightPurchaseReport() ? 1L: 0L);
        stmt.bindLong(40, entity.getRightProductReport() ? 1L: 0L);
        stmt.bindLong(41, entity.getRightFinanceReport() ? 1L: 0L);
        stmt.bindLong(42, entity.getRightSupplierVisible() ? 1L: 0L);
        stmt.bindLong(43, entity.getRightFactoryVisible() ? 1L: 0L);
        stmt.bindLong(44, entity.getRightSampleHide() ? 1L: 0L);
        stmt.bindLong(45, entity.getRightFinanceAccount() ? 1L: 0L);
        stmt.bindLong(46, entity.getRightShop() ? 1L: 0L);
 
        String character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(47, character);
        }
        // companyVersion is widened to long at parameter 48, as in the other overload.
        stmt.bindLong(48, entity.getCompanyVersion());
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(49, companyId);
        }
        stmt.bindLong(50, entity.getRightShowFinanceSale() ? 1L: 0L);
        stmt.bindLong(51, entity.getRightShowFinanceSupplier() ? 1L: 0L);
        stmt.bindLong(52, entity.getRightShowFinanceFactory() ? 1L: 0L);
        stmt.bindLong(53, entity.getRightShowFinanceOther() ? 1L: 0L);
        stmt.bindLong(54, entity.getRightShowSampleCost() ? 1L: 0L);
 
        String mallBaseToken = entity.getMallBaseToken();
        if (mallBaseToken != null) {
            stmt.bindString(55, mallBaseToken);
        }
        // Only booleans follow, parameters 56 to 86, mirroring the DatabaseStatement version line
        // for line.
        stmt.bindLong(56, entity.getRightMall() ? 1L: 0L);
        stmt.bindLong(57, entity.getMallWallet() ? 1L: 0L);
        stmt.bindLong(58, entity.getRightStoreSave() ? 1L: 0L);
        stmt.bindLong(59, entity.getRightStoreView() ? 1L: 0L);
        stmt.bindLong(60, entity.getRightStoreUpdate() ? 1L: 0L);
        stmt.bindLong(61, entity.getRightStoreDisable() ? 1L: 0L);
        stmt.bindLong(62, entity.getRightStoreRecommendSave() ? 1L: 0L);
        stmt.bindLong(63, entity.getRightStoreRecommendView() ? 1L: 0L);
        stmt.bindLong(64, entity.getRightStoreRecommendUpdate() ? 1L: 0L);
        stmt.bindLong(65, entity.getRightStoreRecommendDelete() ? 1L: 0L);
        stmt.bindLong(66, entity.getRightStoreActiveSave() ? 1L: 0L);
        stmt.bindLong(67, entity.getRightStoreActiveView() ? 1L: 0L);
        stmt.bindLong(68, entity.getRightStoreActiveUpdate() ? 1L: 0L);
        stmt.bindLong(69, entity.getRightStoreActiveDisable() ? 1L: 0L);
        stmt.bindLong(70, entity.getRightStoreOrderView() ? 1L: 0L);
        stmt.bindLong(71, entity.getRightStoreReportView() ? 1L: 0L);
        stmt.bindLong(72, entity.getRightStoreOrderUpdate() ? 1L: 0L);
        stmt.bindLong(73, entity.getRightStoreOrderShipping() ? 1L: 0L);
        stmt.bindLong(74, entity.getRightStoreOrderReturn() ? 1L: 0L);
        stmt.bindLong(75, entity.getRightSampleSave() ? 1L: 0L);
        stmt.bindLong(76, entity.getRightSampleUpdate() ? 1L: 0L);
        stmt.bindLong(77, entity.getRightSampleView() ? 1L: 0L);
        stmt.bindLong(78, entity.getRightSampleDelete() ? 1L: 0L);
        stmt.bindLong(79, entity.getRightSampleCopy() ? 1L: 0L);
        stmt.bindLong(80, entity.getRightSamplePrint() ? 1L: 0L);
        stmt.bindLong(81, entity.getRightShopSave() ? 1L: 0L);
        stmt.bindLong(82, entity.getRightShopView() ? 1L: 0L);
        stmt.bindLong(83, entity.getRightShopUpdate() ? 1L: 0L);
        stmt.bindLong(84, entity.getRightShopDisable() ? 1L: 0L);
        stmt.bindLong(85, entity.getFlagPwd() ? 1L: 0L);
        // Final parameter 86, so both overloads end at the same index and bind the same number of
        // values.
        stmt.bindLong(86, entity.getRightSalePriceView() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key: the _id value at offset + 0, or null when that column is NULL. With
        // offset 0 it is the cursor's first column. With offset 3, for example when three other
        // columns come first in the row, it is column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User7 readEntity(Cursor cursor, int offset) {
        // Creates a new User7 by passing all 86 column values to its constructor by position in
        // ordinal order, so the constructor's parameter order must match Properties exactly.
        // Strings are checked with isNull and become null when empty of data. Booleans become true
        // for any nonzero short, so a stored 1 gives true and 0 gives false. Long and int columns
        // are read directly. Columns are addressed as offset plus ordinal, so with offset 10
        // flagPwd comes from column 94.
        User7 entity = new User7(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // qiniuyunToken
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // typeUser
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // company
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // companyName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // companyAbbreviation
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // picture
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // headPicture
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // leaveOfficeTime
            cursor.getShort(offset + 12) != 0, // rightGlobalDistribute
            cursor.getShort(offset + 13) != 0, // rightStaffManagement
            cursor.getShort(offset + 14) != 0, // rightAttendanceQuery
            cursor.getShort(offset + 15) != 0, // rightPerformanceRanking
            cursor.getShort(offset + 16) != 0, // rightSmartReport
            cursor.getShort(offset + 17) != 0, // rightProductionTasks
            cursor.getShort(offset + 18) != 0, // rightShippingTasks
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // pinyin
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // pinyinInitials
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // remark
            cursor.getLong(offset + 22), // createTime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // status
            cursor.getLong(offset + 24), // updateTime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // baseToken
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // terminalType
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // createTimeStr
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // currentRole
            cursor.getShort(offset + 29) != 0, // rightFactoryManage
            cursor.getShort(offset + 30) != 0, // rightSupplierManage
            cursor.getShort(offset + 31) != 0, // rightCustomerManage
            cursor.getShort(offset + 32) != 0, // rightSampleManage
            cursor.getShort(offset + 33) != 0, // rightCompanyFinanceSale
            cursor.getShort(offset + 34) != 0, // rightFinanceSale
            cursor.getShort(offset + 35) != 0, // rightPurchase
            cursor.getShort(offset + 36) != 0, // rightOpenSystem
            cursor.getShort(offset + 37) != 0, // rightSaleReport
            cursor.getShort(offset + 38) != 0, // rightPurchaseReport
            cursor.getShort(offset + 39) != 0, // rightProductReport
            cursor.getShort(offset + 40) != 0, // rightFinanceReport
            cursor.getShort(offset + 41) != 0, // rightSupplierVisible
            cursor.getShort(offset + 42) != 0, // rightFactoryVisible
            cursor.getShort(offset + 43) != 0, // rightSampleHide
            cursor.getShort(offset + 44) != 0, // rightFinanceAccount
            cursor.getShort(offset + 45) != 0, // rightShop
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // character
            cursor.getInt(offset + 47), // companyVersion
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // companyId
            cursor.getShort(offset + 49) != 0, // rightShowFinanceSale
            cursor.getShort(offset + 50) != 0, // rightShowFinanceSupplier
            cursor.getShort(offset + 51) != 0, // rightShowFinanceFactory
            cursor.getShort(offset + 52) != 0, // rightShowFinanceOther
            cursor.getShort(offset + 53) != 0, // rightShowSampleCost
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // mallBaseToken
            cursor.getShort(offset + 55) != 0, // rightMall
            cursor.getShort(offset + 56) != 0, // mallWallet
            cursor.getShort(offset + 57) != 0, // rightStoreSave
            cursor.getShort(offset + 58) != 0, // rightStoreView
            cursor.getShort(offset + 59) != 0, // rightStoreUpdate
            cursor.getShort(offset + 60) != 0, // rightStoreDisable
            cursor.getShort(offset + 61) != 0, // rightStoreRecommendSave
            cursor.getShort(offset + 62) != 0, // rightStoreRecommendView
            cursor.getShort(offset + 63) != 0, // rightStoreRecommendUpdate
            cursor.getShort(offset + 64) != 0, // rightStoreRecommendDelete
            cursor.getShort(offset + 65) != 0, // rightStoreActiveSave
            cursor.getShort(offset + 66) != 0, // rightStoreActiveView
            cursor.getShort(offset + 67) != 0, // rightStoreActiveUpdate
            cursor.getShort(offset + 68) != 0, // rightStoreActiveDisable
            cursor.getShort(offset + 69) != 0, // rightStoreOrderView
            cursor.getShort(offset + 70) != 0, // rightStoreReportView
            cursor.getShort(offset + 71) != 0, // rightStoreOrderUpdate
            cursor.getShort(offset + 72) != 0, // rightStoreOrderShipping
            cursor.getShort(offset + 73) != 0, // rightStoreOrderReturn
            cursor.getShort(offset + 74) != 0, // rightSampleSave
            cursor.getShort(offset + 75) != 0, // rightSampleUpdate
            cursor.getShort(offset + 76) != 0, // rightSampleView
            cursor.getShort(offset + 77) != 0, // rightSampleDelete
            cursor.getShort(offset + 78) != 0, // rightSampleCopy
            cursor.getShort(offset + 79) != 0, // rightSamplePrint
            cursor.getShort(offset + 80) != 0, // rightShopSave
            cursor.getShort(offset + 81) != 0, // rightShopView
            cursor.getShort(offset + 82) != 0, // rightShopUpdate
            cursor.getShort(offset + 83) != 0, // rightShopDisable
            cursor.getShort(offset + 84) != 0, // flagPwd
            cursor.getShort(offset + 85) != 0 // rightSalePriceView
        );
        // Returns the newly built object. This method does not look up or reuse any existing
        // instance.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the same row layout instead of
     * constructing a new one. The id is reset too, so afterwards the entity carries whatever key
     * the row holds, including null.
     */
    @Override
    public void readEntity(Cursor cursor, User7 entity, int offset) {
        // Id comes from offset + 0 and becomes null if that column is NULL, just as in readKey.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Nullable strings are checked with isNull before getString, so a NULL column clears the
        // field instead of leaving its old value.
        entity.setQiniuyunToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTypeUser(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompany(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompanyName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyAbbreviation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPicture(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHeadPicture(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLeaveOfficeTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Boolean setters receive getShort(...) != 0, so a stored 0 gives false and 1 gives true.
        // Ordinals 12 to 18 are read here.
        entity.setRightGlobalDistribute(cursor.getShort(offset + 12) != 0);
        entity.setRightStaffManagement(cursor.getShort(offset + 13) != 0);
        entity.setRightAttendanceQuery(cursor.getShort(offset + 14) != 0);
        entity.setRightPerformanceRanking(cursor.getShort(offset + 15) != 0);
        entity.setRightSmartReport(cursor.getShort(offset + 16) != 0);
        entity.setRightProductionTasks(cursor.getShort(offset + 17) != 0);
        entity.setRightShippingTasks(cursor.getShort(offset + 18) != 0);
        // pinyin, pinyinInitials and remark at offsets 19 to 21 follow the same null-checked
        // string pattern.
        entity.setPinyin(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPinyinInitials(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRemark(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // createTime here, and updateTime two lines below, are read with getLong and no null
        // check, matching their NOT NULL columns.
        entity.setCreateTime(cursor.getLong(offset + 22));
        entity.setStatus(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUpdateTime(cursor.getLong(offset + 24));
        entity.setBaseToken(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTerminalType(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCreateTimeStr(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCurrentRole(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Second boolean block, offsets 29 to 45, read in the same order that bindValues wrote
        // them.
        entity.setRightFactoryManage(cursor.getShort(offset + 29) != 0);
        entity.setRightSupplierManage(cursor.getShort(offset + 30) != 0);
        entity.setRightCustomerManage(cursor.getShort(offset + 31) != 0);
        entity.setRightSampleManage(cursor.getShort(offset + 32) != 0);
        entity.setRightCompanyFinanceSale(cursor.getShort(offset + 33) != 0);
        entity.setRightFinanceSale(cursor.getShort(offset + 34) != 0);
        entity.setRightPurchase(cursor.getShort(offset + 35) != 0);
        entity.setRightOpenSystem(cursor.getShort(offset + 36) != 0);
        entity.setRightSaleReport(cursor.getShort(offset + 37) != 0);
        entity.setRightPurchaseReport(cursor.getShort(offset + 38) != 0);
        entity.setRightProductReport(cursor.getShort(offset + 39) != 0);
        entity.setRightFinanceReport(cursor.getShort(offset + 40) != 0);
        entity.setRightSupplierVisible(cursor.getShort(offset + 41) != 0);
        entity.setRightFactoryVisible(cursor.getShort(offset + 42) != 0);
        entity.setRightSampleHide(cursor.getShort(offset + 43) != 0);
        entity.setRightFinanceAccount(cursor.getShort(offset + 44) != 0);
        entity.setRightShop(cursor.getShort(offset + 45) != 0);
        entity.setCharacter(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        // companyVersion is read with getInt at offset + 47, which reverses the widening bind at
        // parameter 48.
        entity.setCompanyVersion(cursor.getInt(offset + 47));
        entity.setCompanyId(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setRightShowFinanceSale(cursor.getShort(offset + 49) != 0);
        entity.setRightShowFinanceSupplier(cursor.getShort(offset + 50) != 0);
        entity.setRightShowFinanceFactory(cursor.getShort(offset + 51) != 0);
        entity.setRightShowFinanceOther(cursor.getShort(offset + 52) != 0);
        entity.setRightShowSampleCost(cursor.getShort(offset + 53) != 0);
        // mallBaseToken at offset + 54 is the last nullable string. The setters after it all take
        // booleans.
        entity.setMallBaseToken(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setRightMall(cursor.getShort(offset + 55) != 0);
        entity.setMallWallet(cursor.getShort(offset + 56) != 0);
        entity.setRightStoreSave(cursor.getShort(offset + 57) != 0);
        entity.setRightStoreView(cursor.getShort(offset + 58) != 0);
        entity.setRightStoreUpdate(cursor.getShort(offset + 59) != 0);
        entity.setRightStoreDisable(cursor.getShort(offset + 60) != 0);
        entity.setRightStoreRecommendSave(cursor.getShort(offset + 61) != 0);
        entity.setRightStoreRecommendView(cursor.getShort(offset + 62) != 0);
        entity.setRightStoreRecommendUpdate(cursor.getShort(offset + 63) != 0);
        entity.setRightStoreRecommendDelete(cursor.getShort(offset + 64) != 0);
        entity.setRightStoreActiveSave(cursor.getShort(offset + 65) != 0);
        entity.setRightStoreActiveView(cursor.getShort(offset + 66) != 0);
        entity.setRightStoreActiveUpdate(cursor.getShort(offset + 67) != 0);
        entity.setRightStoreActiveDisable(cursor.getShort(offset + 68) != 0);
        entity.setRightStoreOrderView(cursor.getShort(offset + 69) != 0);
        entity.setRightStoreReportView(cursor.getShort(offset + 70) != 0);
        entity.setRightStoreOrderUpdate(cursor.getShort(offset + 71) != 0);
        entity.setRightStoreOrderShipping(cursor.getShort(offset + 72) != 0);
        entity.setRightStoreOrderReturn(cursor.getShort(offset + 73) != 0);
        entity.setRightSampleSave(cursor.getShort(offset + 74) != 0);
        entity.setRightSampleUpdate(cursor.getShort(offset + 75) != 0);
        entity.setRightSampleView(cursor.getShort(offset + 76) != 0);
        entity.setRightSampleDelete(cursor.getShort(offset + 77) != 0);
        entity.setRightSampleCopy(cursor.getShort(offset + 78) != 0);
        entity.setRightSamplePrint(cursor.getShort(offset + 79) != 0);
        entity.setRightShopSave(cursor.getShort(offset + 80) != 0);
        entity.setRightShopView(cursor.getShort(offset + 81) != 0);
        entity.setRightShopUpdate(cursor.getShort(offset + 82) != 0);
        entity.setRightShopDisable(cursor.getShort(offset + 83) != 0);
        entity.setFlagPwd(cursor.getShort(offset + 84) != 0);
        // Last column, offset + 85. Both readEntity methods and both bindValues overloads stop at
        // this same ordinal.
        entity.setRightSalePriceView(cursor.getShort(offset + 85) != 0);
     }
    
    /**
     * Called with the row id SQLite returned after an insert. Because _id is INTEGER PRIMARY KEY,
     * that row id is the _id value. For example, inserting a User7 with a null id into a table
     * whose largest id is 41 normally yields 42, which is stored in the entity and returned as the
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(User7 entity, long rowId) {
        // Writing the id back lets the same object later be updated or deleted by key without
        // reloading it.
        entity.setId(rowId);
        // The primitive row id is boxed into the Long key type the DAO is declared with.
        return rowId;
    }
    
    @Override
    public Long getKey(User7 entity) {
        // Handles a null entity by returning a null key instead of throwing. A non-null entity
        // with no id yet also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User7 entity) {
        // Unlike getKey, this expects a non-null entity because it calls getId directly. It
        // returns true once an id has been set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed at true. User7 objects are changed in place through their setters, which
        // updateKeyAfterInsert and the second readEntity both depend on.
        return true;
    }
    
}
