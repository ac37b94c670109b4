/*
 * Multiplies, divides and rounds doubles through BigDecimal with HALF_UP rounding, to a given
 * number of decimals or 10 by default.
 */
package com.lorrilio.framework.boot.utils.utils.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点运算
 */
public class DoubleUtil {

	/** 未指定时的小数位数 */
	private static final int DEF_SCALE = 10;

	/**
	 * @param op "*"或"/"
	 */
	public static double precise(double v1, double v2, String op) {
		return precise(v1, v2, op, DEF_SCALE);
	}

	/**
	 * 乘除运算，结果保留scale位小数（四舍五入）；除数为0时返回0
	 * @param op "*"或"/"
	 */
	public static double precise(double v1, double v2, String op, int scale) {
		// valueOf uses the double's shortest decimal text, so 0.1 becomes exactly 0.1 instead of
		// its binary expansion.
		BigDecimal b1 = BigDecimal.valueOf(v1);
		BigDecimal b2 = BigDecimal.valueOf(v2);
		switch (op) {
			case "*":
				// For example, 0.1 * 3 with scale 2 gives 0.3, not 0.30000000000000004.
				return b1.multiply(b2).setScale(scale, RoundingMode.HALF_UP).doubleValue();
			case "/":
				// signum is used rather than equals, because equals would treat 0.0 and 0 as
				// different due to their scale.
				if (0 == b2.signum()) {
					return 0;
				}
				return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
			default:
				throw new IllegalArgumentException("不支持的运算符：" + op);
		}
	}

	/**
	 * 四舍五入保留scale位小数
	 */
	public static double round(double v, int scale) {
		return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
