/*
 * Shared constants: a hidden directory on external storage used for saved data, and three integer
 * type codes numbered 1 to 3.
 */
package com.zenlerix.earn.money.utils;

import android.os.Environment;

public class Constants {

    public static final String FILE_PATH = Environment.getExternalStorageDirectory() + "/.credits/"; //SD卡上文件路径
    public static final int MYTYPE_THREE_AMAZON = 3;
    public static final int MYTYPE_TWO_GP = 2;
    public static final int MYTYPE_ONE_PAYPAL = 1;
}
