package com.cynebex.wallet.activity.verified;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Pictures for the camera stand-in, drawn with java.awt (headless) in the CJK font of
 * fonts-wqy-microhei: black lines of text on white, as a card's printed fields.
 */
final class Pictures {

    private static final File FONT = new File("/usr/share/fonts/truetype/wqy/wqy-microhei.ttc");

    private Pictures() {
    }

    /** A JPEG holding the lines, one under another; no lines gives a plain grey picture. */
    static File card(String name, String... lines) {
        System.setProperty("java.awt.headless", "true");
        try {
            BufferedImage image = new BufferedImage(1000, 100 + 60 * lines.length, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(lines.length == 0 ? Color.GRAY : Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.setColor(Color.BLACK);
            g.setFont(Font.createFont(Font.TRUETYPE_FONT, FONT).deriveFont(36f));
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            for (int i = 0; i < lines.length; i++) {
                g.drawString(lines[i], 40, 70 + 60 * i);
            }
            g.dispose();
            File file = File.createTempFile(name, ".jpg");
            file.deleteOnExit();
            ImageIO.write(image, "jpg", file);
            return file;
        } catch (IOException | java.awt.FontFormatException e) {
            throw new IllegalStateException(e);
        }
    }

    static File idCardFront() {
        return card("front", "姓名 李明", "性别 男  民族 汉", "出生 1990年3月8日",
                "住址 北京市东城区长安街1号", "公民身份号码 110101199003081234");
    }

    static File idCardBack() {
        return card("back", "签发机关 北京市公安局东城分局", "有效期限 2015.03.08-2035.03.08");
    }

    /**
     * A debit card of the stand-in server's banks.json (prefix 622202, 借记卡) with the bank's
     * short name; the lookup gives its full name 中国工商银行.
     */
    static File debitCard() {
        return card("bank", "工商银行", "6222 0212 3456 7890 123");
    }

    static File selfie() {
        return card("selfie");
    }
}
