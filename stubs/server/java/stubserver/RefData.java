package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in backend: the reference data read from the plain files on the class path under
 * /stubserver/ (banks with their card-number prefixes and branches, system parameters, channels,
 * banners, notices, feedback question types, static pages), and the PNG images it hands out.
 */
class RefData {

    /** A bank, its card-number prefixes (BIN) with the card type, and its branches. */
    static class Bank {
        String bankCode;
        String bankName;
        String bankBgr;
        List<Bin> cards;
        List<Branch> branches;
    }

    static class Bin {
        String prefix;
        String cardType;    //借记卡 / 贷记卡
    }

    static class Branch {
        String branchCode;
        String branchName;
    }

    /** A receive channel with the rate texts the app shows (normal member, VIP and partner). */
    static class Channel {
        int payType;
        String name;
        String fee;
        String vipFee;
        double single;
    }

    /** One system parameter row of querytTip.do. */
    static class Param {
        int id;
        String paramcode;
        String paramname;
        String paramvalue;
    }

    static class Banner {
        String title;
        String color;
    }

    static class Notice {
        String title;
        String content;
        String createTime;  //yyyy-MM-dd HH:mm
    }

    static class Question {
        int type;
        String name;
    }

    final List<Bank> banks;
    final List<Param> params;
    final List<Channel> channels;
    final List<Banner> banners;
    final List<Notice> notices;
    final List<Question> questions;

    RefData() {
        Gson gson = new Gson();
        banks = gson.fromJson(text("banks.json"), new TypeToken<List<Bank>>(){}.getType());
        params = gson.fromJson(text("params.json"), new TypeToken<List<Param>>(){}.getType());
        channels = gson.fromJson(text("channels.json"), new TypeToken<List<Channel>>(){}.getType());
        banners = gson.fromJson(text("banners.json"), new TypeToken<List<Banner>>(){}.getType());
        notices = gson.fromJson(text("notices.json"), new TypeToken<List<Notice>>(){}.getType());
        questions = gson.fromJson(text("questions.json"), new TypeToken<List<Question>>(){}.getType());
    }

    /** The text of a data file, or null when there is none. */
    static String text(String name) {
        try (InputStream in = RefData.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) {
                return null;
            }
            return new String(StubServer.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /stubserver/" + name, e);
        }
    }

    Bank bank(String bankCode) {
        for (Bank bank : banks) {
            if (bank.bankCode.equals(bankCode)) {
                return bank;
            }
        }
        return null;
    }

    /** The bank the card-number prefix belongs to; null if none. */
    Bank bankOf(Bin bin) {
        for (Bank bank : banks) {
            if (bank.cards.contains(bin)) {
                return bank;
            }
        }
        return null;
    }

    /** The longest matching card-number prefix; null if none. */
    Bin bin(String cardNumber) {
        Bin found = null;
        for (Bank bank : banks) {
            for (Bin bin : bank.cards) {
                if (cardNumber.startsWith(bin.prefix)
                        && (found == null || bin.prefix.length() > found.prefix.length())) {
                    found = bin;
                }
            }
        }
        return found;
    }

    Channel channel(int payType) {
        for (Channel channel : channels) {
            if (channel.payType == payType) {
                return channel;
            }
        }
        return null;
    }

    String param(String paramcode) {
        for (Param param : params) {
            if (param.paramcode.equals(paramcode)) {
                return param.paramvalue;
            }
        }
        return null;
    }

    boolean isQuestionType(int type) {
        for (Question question : questions) {
            if (question.type == type) {
                return true;
            }
        }
        return false;
    }

    /** A solid rectangle, e.g. a banner. */
    static byte[] rectanglePng(int width, int height, String color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(color.substring(1), 16);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        return png(image);
    }

    /** A solid disc on a transparent square, e.g. a bank logo. */
    static byte[] discPng(int size, String color) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        int argb = 0xFF000000 | Integer.parseInt(color.substring(1), 16);
        double r = size / 2.0;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                double dx = x + 0.5 - r;
                double dy = y + 0.5 - r;
                image.setRGB(x, y, dx * dx + dy * dy <= r * r ? argb : 0);
            }
        }
        return png(image);
    }

    /** A black on white QR code of the text. */
    static byte[] qrPng(String content, int size) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
