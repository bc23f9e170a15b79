package com.baidu.ocr.sdk.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.BankCardResult: the card number (in
 * the groups printed on the card) and the bank's name, read from the text Tesseract found on the
 * picture. A value that was not found is empty, never null.
 */
public class BankCardResult {

    /** Digits in groups split by single spaces; a card number has 16 to 19 of them. */
    private static final Pattern DIGIT_GROUPS = Pattern.compile("\\d+(?: \\d+)*");
    private static final Pattern BANK_NAME = Pattern.compile("[\\u4e00-\\u9fa5]+银行");

    private String bankCardNumber = "";
    private String bankName = "";

    /** Reads the number and the bank from the recognised text; null when it holds neither. */
    public static BankCardResult fromText(String text) {
        BankCardResult result = new BankCardResult();
        for (String line : text.split("\n")) {
            if (result.bankCardNumber.isEmpty()) {
                Matcher groups = DIGIT_GROUPS.matcher(line.trim().replaceAll("[ \\t\\u3000]+", " "));
                while (groups.find()) {
                    int digits = groups.group().replace(" ", "").length();
                    if (digits >= 16 && digits <= 19) {
                        result.bankCardNumber = groups.group();
                        break;
                    }
                }
            }
            if (result.bankName.isEmpty()) {
                // Tesseract spaces out Chinese characters; a bank's name holds no spaces.
                Matcher bank = BANK_NAME.matcher(line.replaceAll("[ \\t\\u3000]+", ""));
                if (bank.find()) {
                    result.bankName = bank.group();
                }
            }
        }
        return result.bankCardNumber.isEmpty() && result.bankName.isEmpty() ? null : result;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }
}
