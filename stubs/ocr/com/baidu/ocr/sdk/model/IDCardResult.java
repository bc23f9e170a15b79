package com.baidu.ocr.sdk.model;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.IDCardResult: the fields of one side of
 * a Chinese ID card, read from the labelled lines of the text Tesseract found on the picture.
 * A field that was not found is an empty {@link Word}, never null.
 */
public class IDCardResult {

    private static final String[] FRONT_LABELS = {"姓名", "性别", "民族", "出生", "住址", "公民身份号码"};
    private static final String[] BACK_LABELS = {"签发机关", "有效期限"};

    private static final Pattern NAME = Pattern.compile("[\\u4e00-\\u9fa5·]+");
    private static final Pattern GENDER = Pattern.compile("[男女]");
    private static final Pattern ETHNIC = Pattern.compile("[\\u4e00-\\u9fa5]+");
    private static final Pattern BIRTHDAY = Pattern.compile("\\d{4}年\\d{1,2}月\\d{1,2}日");
    /** 17 digits and a check character (digit or X); nothing else on the front is that long. */
    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dXx]");
    /** Sign date, a dash (which Tesseract may read as 一 or ~), expiry date or 长期. */
    private static final Pattern VALIDITY = Pattern.compile("(\\d{4}[.\\d]*\\d)[-—–一~]+(\\d{4}[.\\d]*\\d|长期)");

    private Word name = new Word("");
    private Word gender = new Word("");
    private Word ethnic = new Word("");
    private Word birthday = new Word("");
    private Word address = new Word("");
    private Word idNumber = new Word("");
    private Word issueAuthority = new Word("");
    private Word signDate = new Word("");
    private Word expiryDate = new Word("");

    /**
     * Reads the fields of the given side ("back", otherwise the front) from the recognised text;
     * null when the text holds none of them.
     */
    public static IDCardResult fromText(String idCardSide, String text) {
        // Tesseract spaces out Chinese characters and the groups of a number; the card's fields
        // hold no spaces of their own, so all of them go and only the line breaks stay.
        String compact = text.replaceAll("[ \\t\\u3000]+", "");
        IDCardResult result = new IDCardResult();
        boolean found;
        if ("back".equals(idCardSide)) {
            String[] values = labelled(compact, BACK_LABELS);
            result.issueAuthority = new Word(firstLine(values[0]));
            Matcher validity = VALIDITY.matcher(values[1]);
            if (validity.find()) {
                result.signDate = new Word(validity.group(1));
                result.expiryDate = new Word(validity.group(2));
            }
            found = !result.issueAuthority.getWords().isEmpty() || !result.signDate.getWords().isEmpty();
        } else {
            String[] values = labelled(compact, FRONT_LABELS);
            result.name = new Word(first(NAME, values[0]));
            result.gender = new Word(first(GENDER, values[1]));
            result.ethnic = new Word(first(ETHNIC, values[2]));
            result.birthday = new Word(first(BIRTHDAY, values[3]));
            // The address may wrap onto the next lines, up to the number's label.
            result.address = new Word(trim(values[4].replace("\n", "")));
            result.idNumber = new Word(first(ID_NUMBER, compact).toUpperCase());
            found = false;
            for (Word word : new Word[]{result.name, result.gender, result.ethnic,
                    result.birthday, result.address, result.idNumber}) {
                found |= !word.getWords().isEmpty();
            }
        }
        return found ? result : null;
    }

    /**
     * The text after each label up to the next label found (in the order they stand in the text),
     * or empty for a label that is not there.
     */
    private static String[] labelled(String text, String[] labels) {
        List<Integer> starts = new ArrayList<>();
        for (String label : labels) {
            int start = text.indexOf(label);
            if (start >= 0) {
                starts.add(start);
            }
        }
        String[] values = new String[labels.length];
        for (int i = 0; i < labels.length; i++) {
            int start = text.indexOf(labels[i]);
            if (start < 0) {
                values[i] = "";
                continue;
            }
            int from = start + labels[i].length();
            int end = text.length();
            for (int other : starts) {
                if (other >= from && other < end) {
                    end = other;
                }
            }
            values[i] = text.substring(from, end);
        }
        return values;
    }

    private static String first(Pattern pattern, String value) {
        Matcher matcher = pattern.matcher(value);
        return matcher.find() ? matcher.group() : "";
    }

    private static String firstLine(String value) {
        for (String line : value.split("\n")) {
            String words = trim(line);
            if (!words.isEmpty()) {
                return words;
            }
        }
        return "";
    }

    /** Drops the stray marks (quotes, colons, dots) that Tesseract puts around a value. */
    private static String trim(String value) {
        int from = 0;
        int to = value.length();
        while (from < to && !Character.isLetterOrDigit(value.charAt(from))) {
            from++;
        }
        while (to > from && !Character.isLetterOrDigit(value.charAt(to - 1))) {
            to--;
        }
        return value.substring(from, to);
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getAddress() {
        return address;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
