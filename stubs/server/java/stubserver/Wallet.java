package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in backend: the state (customers and their invite tree, SMS codes, cards, receive orders,
 * profits, withdrawals, feedback, files, VIP orders) and the work of every endpoint, all in
 * memory. Field names of the JSON it writes are the ones the app's beans read.
 */
class Wallet {

    /** A refusal; its message goes to the app in rspMsg. */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    /** Returned by post() for a name that is no endpoint. */
    static final Object NOT_FOUND = new Object();

    // The stand-in's own settings: shares of a trade's fee credited to the payer's upline.
    private static final double SHARE_INVITER = 0.20;     //上级返佣
    private static final double SHARE_SECOND = 0.10;      //上上级返佣
    private static final double SHARE_PARTNER = 0.10;     //合伙人返佣 (nearest partner above the payer)
    private static final long CODE_LIFE = 10 * 60 * 1000;
    private static final Pattern RATE = Pattern.compile("([0-9.]+)%(?:\\+([0-9.]+))?");
    // Names of the images and files get() serves.
    private static final Pattern BANNER_PNG = Pattern.compile("banner-([0-9]+)\\.png");
    private static final Pattern LOGO_PNG = Pattern.compile("logo-(\\w+)\\.png");
    private static final Pattern VIPQR_PNG = Pattern.compile("vipqr-(\\w+)\\.png");
    private static final Pattern FILE = Pattern.compile("file-([0-9]+)(\\.\\w+)?");

    static class Customer {
        int id;
        String mobile;
        String password;
        String signedName = "";
        String idCard = "";
        String avatar = "";
        int status;         //0 new, 1 auth1, 2 auth2, 3 auth3, 4 authenticated
        int level;          //0 normal, 1 VIP, 2 partner
        long createDate;
        long vipEnd;
        double balance;
        Customer inviter;
        boolean partnerPending;
    }

    static class Card {
        Customer owner;
        boolean credit;
        String cardNumber;
        String bankName;
        String bankCode;
        String branchName = "";
        String branchCode = "";
        String bindMobile;
        boolean main;
    }

    static class Order {
        int id;
        String requestId;
        Customer customer;
        double amount;
        int payType;
        Card card;
        int status;         //0 已下单, 1 未支付, 2 已支付
        double fee;
        double withdrawAmount;
        long recordTime;
        String payCode;
        String cvn2;
        String expDate;
    }

    static class Profit {
        int id;
        Customer owner;
        String signedName;
        int level;
        int profitLevel;
        int profitType;
        int payType;
        double orderAmount;
        double profit;
        String requestId;
        String fee;
        long recordTime;
    }

    static class Withdrawal {
        Customer customer;
        double amount;
        double fee;
        String card;
        long time;
    }

    static class Feedback {
        Customer customer;
        int type;
        String content;
        String mobile;
        long time;
    }

    static class StoredFile {
        int id;
        String name;
        String contentType;
        byte[] bytes;
    }

    static class VipOrder {
        String orderNo;
        Customer customer;
        boolean done;
    }

    private final RefData ref = new RefData();
    private final Random random = new Random();
    private final List<Customer> customers = new ArrayList<>();
    private final List<Card> cards = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Profit> profits = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final Map<Integer, StoredFile> files = new HashMap<>();
    private final List<VipOrder> vipOrders = new ArrayList<>();
    private final Map<String, String> registerCodes = new HashMap<>();
    private final Map<String, Long> registerCodeEnds = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private int nextId = 1;

    synchronized Object post(String name, StubServer.Request r) {
        switch (name) {
            case "login.do": return login(r);
            case "register.do": return register(r);
            case "forgetPassword.do": return forgetPassword(r);
            case "getVerificationCode.do": return getVerificationCode(r);
            case "auth.do": return auth(r);
            case "auth1.do": return auth1(r);
            case "auth2.do": return auth2(r);
            case "auth3.do": return auth3(r);
            case "payment1.do": return payment1(r);
            case "payment2.do": return payment2(r);
            case "withdraw.do": return withdraw(r);
            case "queryCustomerStatistics.do": return userJson(customer(r));
            case "modifyAvatar.do": return modifyAvatar(r);
            case "modifyPWD.do": return modifyPassword(r);
            case "queryCustomer.do": return queryCustomer(r);
            case "queryProfit.do": return queryProfit(r);
            case "queryTrade.do": return queryTrade(r);
            case "modifyBindCard.do": return modifyBindCard(r);
            case "vipQrCode.do": return vipQrCode(r);
            case "beVIP.do": return beVip(r);
            case "feedback.do": return feedback(r);
            case "addDebitCard.do": return addCard(r, false);
            case "queryDebitCard.do": return queryCards(r, false);
            case "addCreditCard.do": return addCard(r, true);
            case "queryCreditCard.do": return queryCards(r, true);
            case "queryCardBank.do": return queryCardBank(r);
            case "queryCardBankBranch.do": return queryCardBankBranch(r);
            case "delDebitCard.do": return deleteCard(r, false);
            case "delCreditCard.do": return deleteCard(r, true);
            case "queryAppBanner.do": return banners(r);
            case "queryNotice.do": return notices();
            case "querytTip.do": return tips();
            case "queryAppQuestionType.do": return questionTypes();
            case "payment0.do": return payment0(r);
            case "bePartner.do": return bePartner(r);
            case "fileUpload.do": return fileUpload(r);
            case "receive.do": return receive(r);
            default: return NOT_FOUND;
        }
    }

    // ---------------------------------------------------------------- account

    private Object getVerificationCode(StubServer.Request r) {
        String mobile = required(r, "bindMobile", "请输入手机号");
        if (customerByMobile(mobile) != null) {
            throw new Refusal("该手机号已注册");
        }
        String code = digits(6);
        registerCodes.put(mobile, code);
        registerCodeEnds.put(mobile, System.currentTimeMillis() + CODE_LIFE);
        sms(mobile, code, "您的注册验证码是" + code + "，10分钟内有效。");
        return new LinkedHashMap<>();
    }

    private Object register(StubServer.Request r) {
        String mobile = required(r, "bindMobile", "请输入手机号");
        String code = required(r, "verificationCode", "请输入验证码");
        String password = required(r, "loginPassword", "请输入密码");
        String inviteCode = r.param("inviteCode");
        if (customerByMobile(mobile) != null) {
            throw new Refusal("该手机号已注册");
        }
        Long end = registerCodeEnds.get(mobile);
        if (!code.equals(registerCodes.get(mobile))) {
            throw new Refusal("验证码错误");
        }
        if (end < System.currentTimeMillis()) {
            throw new Refusal("验证码已过期");
        }
        if (!password.equals(r.param("loginPasswordConfirm"))) {
            throw new Refusal("两次输入的密码不一致");
        }
        Customer inviter = null;
        if (inviteCode != null) {
            inviter = customerByMobile(inviteCode);
            if (inviter == null && inviteCode.matches("[0-9]{1,9}")) {
                inviter = customerById(Integer.parseInt(inviteCode));
            }
            if (inviter == null) {
                throw new Refusal("邀请码不存在");
            }
        }
        registerCodes.remove(mobile);
        registerCodeEnds.remove(mobile);
        Customer c = new Customer();
        c.id = nextId++;
        c.mobile = mobile;
        c.password = password;
        c.createDate = System.currentTimeMillis();
        c.inviter = inviter;
        customers.add(c);
        return null;
    }

    private Object login(StubServer.Request r) {
        Customer c = customerByMobile(required(r, "bindMobile", "请输入手机号"));
        if (c == null || !c.password.equals(r.param("loginPassword"))) {
            throw new Refusal("用户名或密码错误");
        }
        return userJson(c);
    }

    private Object forgetPassword(StubServer.Request r) {
        String mobile = required(r, "mobile", "请输入手机号");
        Customer c = customerByMobile(mobile);
        if (c == null) {
            throw new Refusal("该手机号未注册");
        }
        c.password = digits(8);
        sms(mobile, c.password, "您的新登录密码是" + c.password + "，请登录后及时修改。");
        return null;
    }

    private Object modifyPassword(StubServer.Request r) {
        Customer c = customer(r);
        String newPassword = required(r, "loginPasswordNew", "请输入新密码");
        if (!c.password.equals(r.param("loginPasswordOld"))) {
            throw new Refusal("原密码错误");
        }
        c.password = newPassword;
        return null;
    }

    private Object modifyAvatar(StubServer.Request r) {
        Customer c = customer(r);
        String fileId = required(r, "fileId", "请先上传头像");
        StoredFile file = fileId.matches("[0-9]{1,9}") ? files.get(Integer.parseInt(fileId)) : null;
        if (file == null) {
            throw new Refusal("文件不存在");
        }
        c.avatar = fileUrl(r, file);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar", c.avatar);
        return data;
    }

    // ---------------------------------------------------------------- verification

    private Object auth1(StubServer.Request r) {
        Customer c = customer(r);
        StubServer.Upload front = r.files.get("idCardPhoto");
        StubServer.Upload back = r.files.get("idCardBackPhoto");
        if (front == null || back == null) {
            throw new Refusal("请上传身份证正反面照片");
        }
        store(front);
        store(back);
        c.status = Math.max(c.status, 1);
        return null;
    }

    private Object auth2(StubServer.Request r) {
        Customer c = customer(r);
        String name = required(r, "signedName", "请输入姓名");
        String idCard = required(r, "idCard", "请输入身份证号");
        StubServer.Upload photo = r.files.get("personPhoto");
        if (photo == null) {
            throw new Refusal("请上传手持身份证照片");
        }
        if (c.status < 1) {
            throw new Refusal("请先完成身份证认证");
        }
        store(photo);
        c.signedName = name;
        c.idCard = idCard;
        c.status = Math.max(c.status, 2);
        return null;
    }

    private Object auth3(StubServer.Request r) {
        Customer c = customer(r);
        StubServer.Upload photo = r.files.get("bankCardPhoto");
        if (photo == null) {
            throw new Refusal("请上传银行卡照片");
        }
        if (c.status < 2) {
            throw new Refusal("请先完成手持身份证认证");
        }
        Card card = newCard(c, false, required(r, "bankAccountNumber", "请输入银行卡号"), r.param("bankName"),
                r.param("bankCode"), r.param("bankBranchName"), r.param("bankBranchCode"), r.param("cardMobile"));
        store(photo);
        Card old = cardByNumber(card.cardNumber);
        if (old != null && old.owner != c) {
            throw new Refusal("该银行卡已被绑定");
        }
        if (old != null) {
            cards.remove(old);
        }
        cards.add(card);
        makeMain(card);
        c.status = Math.max(c.status, 3);
        return null;
    }

    private Object auth(StubServer.Request r) {
        Customer c = customer(r);
        if (c.status < 3) {
            throw new Refusal("请先完成身份证、手持身份证和银行卡认证");
        }
        c.status = 4;
        return null;
    }

    // ---------------------------------------------------------------- cards

    private Object queryCardBank(StubServer.Request r) {
        String number = required(r, "payerBankAccountNo", "请输入银行卡号");
        RefData.Bin bin = ref.bin(number);
        if (bin == null) {
            throw new Refusal("未查询到开户行");
        }
        RefData.Bank bank = ref.bankOf(bin);
        Map<String, Object> bankJson = new LinkedHashMap<>();
        bankJson.put("bankName", bank.bankName);
        bankJson.put("bankCode", bank.bankCode);
        bankJson.put("bankLogo", logoUrl(r, bank.bankCode));
        bankJson.put("bankBgr", bank.bankBgr);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cardType", bin.cardType);
        data.put("bank", bankJson);
        return data;
    }

    private Object queryCardBankBranch(StubServer.Request r) {
        RefData.Bank bank = ref.bank(r.param("bankCode"));
        String keyword = r.param("branchName");
        List<Object> list = new ArrayList<>();
        if (bank != null) {
            for (RefData.Branch branch : bank.branches) {
                if (keyword == null || branch.branchName.contains(keyword)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("branchName", branch.branchName);
                    item.put("branchCode", branch.branchCode);
                    list.add(item);
                }
            }
        }
        return list;
    }

    private Object addCard(StubServer.Request r, boolean credit) {
        Customer c = customer(r);
        String number = required(r, "cardNumber", "请输入银行卡号");
        if (!credit) {
            required(r, "bankBranchName", "请选择开户支行");
        }
        Card card = newCard(c, credit, number, r.param("bankName"), r.param("bankCode"),
                r.param("bankBranchName"), r.param("bankBranchCode"), r.param("bindMobile"));
        if (cardByNumber(number) != null) {
            throw new Refusal("该银行卡已绑定");
        }
        cards.add(card);
        if (!credit && mainCard(c) == null) {
            makeMain(card);
        }
        return null;
    }

    /** A card checked against the card-number table: it must be a debit card (借记卡) or a credit card (贷记卡). */
    private Card newCard(Customer c, boolean credit, String number, String bankName, String bankCode,
                         String branchName, String branchCode, String bindMobile) {
        RefData.Bin bin = ref.bin(number);
        if (bin == null) {
            throw new Refusal("未查询到开户行");
        }
        String type = credit ? "贷记卡" : "借记卡";
        if (!type.equals(bin.cardType)) {
            throw new Refusal("本卡为" + bin.cardType + "，请使用" + type);
        }
        if (bindMobile == null) {
            throw new Refusal("请输入银行预留手机号");
        }
        RefData.Bank bank = ref.bankOf(bin);
        Card card = new Card();
        card.owner = c;
        card.credit = credit;
        card.cardNumber = number;
        card.bankName = bankName != null ? bankName : bank.bankName;
        card.bankCode = bankCode != null ? bankCode : bank.bankCode;
        card.branchName = branchName != null ? branchName : "";
        card.branchCode = branchCode != null ? branchCode : "";
        card.bindMobile = bindMobile;
        return card;
    }

    private Object queryCards(StubServer.Request r, boolean credit) {
        Customer c = customer(r);
        List<Object> list = new ArrayList<>();
        Card main = mainCard(c);
        if (!credit && main != null) {
            list.add(cardJson(r, main));
        }
        for (Card card : cards) {
            if (card.owner == c && card.credit == credit && card != main) {
                list.add(cardJson(r, card));
            }
        }
        return list;
    }

    private Map<String, Object> cardJson(StubServer.Request r, Card card) {
        RefData.Bank bank = ref.bank(card.bankCode);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cardNumber", card.cardNumber);
        m.put("bankName", card.bankName);
        m.put("bankCode", card.bankCode);
        m.put("bankBranchName", card.branchName);
        m.put("bankBranchCode", card.branchCode);
        m.put("bindMobile", card.bindMobile);
        m.put("bankLogo", bank != null ? logoUrl(r, bank.bankCode) : "");
        m.put("bankBgr", bank != null ? bank.bankBgr : "");
        m.put("mainCard", card.main);
        m.put("enable", true);
        return m;
    }

    private Object modifyBindCard(StubServer.Request r) {
        Customer c = customer(r);
        Card card = cardByNumber(required(r, "cardNumber", "请选择结算卡"));
        if (card == null || card.owner != c || card.credit) {
            throw new Refusal("结算卡不存在");
        }
        makeMain(card);
        return null;
    }

    private Object deleteCard(StubServer.Request r, boolean credit) {
        Card card = cardByNumber(required(r, "cardNumber", "请选择银行卡"));
        if (card == null || card.credit != credit) {
            throw new Refusal("银行卡不存在");
        }
        if (card.main) {
            throw new Refusal("默认结算卡不能删除");
        }
        cards.remove(card);
        return null;
    }

    private void makeMain(Card card) {
        for (Card other : cards) {
            if (other.owner == card.owner && !other.credit) {
                other.main = other == card;
            }
        }
    }

    /** The customer's main (settlement) card; refused when there is none. */
    private Card requireMainCard(Customer c) {
        Card main = mainCard(c);
        if (main == null) {
            throw new Refusal("请先绑定结算卡");
        }
        return main;
    }

    private Card mainCard(Customer c) {
        for (Card card : cards) {
            if (card.owner == c && !card.credit && card.main) {
                return card;
            }
        }
        return null;
    }

    private Card cardByNumber(String number) {
        for (Card card : cards) {
            if (card.cardNumber.equals(number)) {
                return card;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- receive and pay

    private Object receive(StubServer.Request r) {
        Customer c = customer(r);
        double amount = Double.parseDouble(required(r, "amount", "请输入收款金额"));
        int payType = Integer.parseInt(required(r, "payType", "请选择通道"));
        String number = required(r, "payerBankAccountNo", "请选择信用卡");
        requireVerified(c);
        requireMainCard(c);
        RefData.Channel channel = ref.channel(payType);
        if (channel == null) {
            throw new Refusal("通道不存在");
        }
        if (amount <= 0) {
            throw new Refusal("请输入收款金额");
        }
        if (amount > channel.single) {
            throw new Refusal("收款金额不能大于" + money(channel.single) + "元");
        }
        Card card = cardByNumber(number);
        if (card == null || card.owner != c || !card.credit) {
            throw new Refusal("信用卡不存在");
        }
        String window = ref.param("05");
        if (!inWindow(window)) {
            throw new Refusal("交易时间为" + window);
        }
        Order order = new Order();
        order.id = nextId++;
        order.requestId = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()) + order.id;
        order.customer = c;
        order.amount = round(amount);
        order.payType = payType;
        order.card = card;
        order.recordTime = System.currentTimeMillis();
        orders.add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reqReceiveId", order.requestId);
        return data;
    }

    private Object payment0(StubServer.Request r) {
        Order order = order(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reqReceiveId", order.requestId);
        data.put("payURL", r.base + "unionPay.do?reqReceiveId=" + order.requestId);
        return data;
    }

    private Object payment1(StubServer.Request r) {
        Order order = order(r);
        String cvn2 = required(r, "cvn2", "请输入CVN2");
        String expDate = required(r, "expDate", "请输入有效期");
        String mobile = required(r, "bindMobile", "请输入预留手机号");
        if (order.status == 2) {
            throw new Refusal("订单已支付");
        }
        checkCard(cvn2, expDate);
        if (!mobile.equals(order.card.bindMobile)) {
            throw new Refusal("预留手机号与信用卡不一致");
        }
        order.cvn2 = cvn2;
        order.expDate = expDate;
        order.payCode = digits(6);
        order.status = 1;
        sms(mobile, order.payCode, "您正在支付收款单" + order.requestId + "，金额" + money(order.amount)
                + "元，验证码" + order.payCode + "。");
        return null;
    }

    private Object payment2(StubServer.Request r) {
        Order order = order(r);
        String code = required(r, "verificationCode", "请输入验证码");
        String cvn2 = required(r, "cvn2", "请输入CVN2");
        String expDate = required(r, "expDate", "请输入有效期");
        if (order.status == 2) {
            throw new Refusal("订单已支付");
        }
        if (order.payCode == null) {
            throw new Refusal("请先获取验证码");
        }
        if (!code.equals(order.payCode)) {
            throw new Refusal("验证码错误");
        }
        if (!cvn2.equals(order.cvn2) || !expDate.equals(order.expDate)
                || !order.card.bindMobile.equals(r.param("bindMobile"))) {
            throw new Refusal("信用卡信息与获取验证码时不一致");
        }
        Customer payer = order.customer;
        requireMainCard(payer);
        RefData.Channel channel = ref.channel(order.payType);
        String rate = payer.level == 1 || payer.level == 2 ? channel.vipFee : channel.fee;
        order.fee = fee(order.amount, rate);
        order.withdrawAmount = round(order.amount - order.fee);
        order.status = 2;
        order.payCode = null;
        order.recordTime = System.currentTimeMillis();

        Customer first = payer.inviter;
        if (first != null) {
            credit(first, 0, SHARE_INVITER, order, rate);
            if (first.inviter != null) {
                credit(first.inviter, 1, SHARE_SECOND, order, rate);
            }
        }
        for (Customer up = first; up != null; up = up.inviter) {
            if (up.level == 2) {
                credit(up, 2, SHARE_PARTNER, order, rate);
                break;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reqReceiveId", order.requestId);
        data.put("payResult", "支付成功");
        return data;
    }

    /** A trade profit (profitType 0) for a beneficiary in the payer's upline, added to its balance. */
    private void credit(Customer owner, int profitLevel, double share, Order order, String rate) {
        Profit p = new Profit();
        p.id = nextId++;
        p.owner = owner;
        p.signedName = order.customer.signedName;
        p.level = order.customer.level;
        p.profitLevel = profitLevel;
        p.profitType = 0;
        p.payType = order.payType;
        p.orderAmount = order.amount;
        p.profit = round(order.fee * share);
        p.requestId = order.requestId;
        p.fee = rate;
        p.recordTime = order.recordTime;
        profits.add(p);
        owner.balance = round(owner.balance + p.profit);
    }

    private void checkCard(String cvn2, String expDate) {
        if (!cvn2.matches("[0-9]{3}")) {
            throw new Refusal("CVN2格式错误");
        }
        if (!expDate.matches("[0-9]{2}(0[1-9]|1[0-2])")) {
            throw new Refusal("有效期格式错误");
        }
    }

    private Order order(StubServer.Request r) {
        Order order = orderByRequestId(required(r, "reqReceiveId", "收款单不存在"));
        if (order == null) {
            throw new Refusal("收款单不存在");
        }
        return order;
    }

    /** The receive order with the request id, or null when there is none. */
    private Order orderByRequestId(String id) {
        for (Order order : orders) {
            if (order.requestId.equals(id)) {
                return order;
            }
        }
        return null;
    }

    /** amount × percent + fixed, from a rate text such as "0.48%+1". */
    private static double fee(double amount, String rate) {
        Matcher m = RATE.matcher(rate);
        if (!m.find()) {
            throw new IllegalStateException("bad rate " + rate);
        }
        double fixed = m.group(2) != null ? Double.parseDouble(m.group(2)) : 0;
        return round(amount * Double.parseDouble(m.group(1)) / 100 + fixed);
    }

    /** Whether now lies in a "H:mm-H:mm" window (one that crosses midnight too), by the minute. */
    private static boolean inWindow(String window) {
        String[] parts = window.split("-");
        int begin = minutes(parts[0]);
        int end = minutes(parts[1]);
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return begin <= end ? minute >= begin && minute <= end : minute >= begin || minute <= end;
    }

    private static int minutes(String time) {
        String[] hm = time.trim().split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    private Object withdraw(StubServer.Request r) {
        Customer c = customer(r);
        double amount = Double.parseDouble(required(r, "amount", "请输入提现金额"));
        requireVerified(c);
        Card main = requireMainCard(c);
        double minimum = Double.parseDouble(ref.param("00"));
        double fee = Double.parseDouble(ref.param("02"));
        if (amount < minimum) {
            throw new Refusal("提现金额不能低于" + money(minimum) + "元");
        }
        if (amount + fee > c.balance) {
            throw new Refusal("余额不足");
        }
        Withdrawal w = new Withdrawal();
        w.customer = c;
        w.amount = round(amount);
        w.fee = fee;
        w.card = main.cardNumber;
        w.time = System.currentTimeMillis();
        withdrawals.add(w);
        c.balance = round(c.balance - w.amount - fee);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", w.amount);
        data.put("fee", fee);
        data.put("wfqbBalance", c.balance);
        return data;
    }

    // ---------------------------------------------------------------- VIP and partner

    private Object vipQrCode(StubServer.Request r) {
        Customer c = customer(r);
        requireVerifiedNotPartner(c);
        VipOrder order = pendingVipOrder(c);
        if (order == null) {
            order = new VipOrder();
            order.orderNo = "V" + nextId++;
            order.customer = c;
            vipOrders.add(order);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("qrCodeUrl", r.base + "vipqr-" + order.orderNo + ".png");
        return data;
    }

    /** Asks the billing side whether the VIP fee was paid: nothing is paid through the stand-in. */
    private Object beVip(StubServer.Request r) {
        Customer c = customer(r);
        if (pendingVipOrder(c) == null) {
            throw new Refusal("请先获取VIP支付二维码");
        }
        throw new Refusal("未收到VIP费用，请支付后再试");
    }

    private Object bePartner(StubServer.Request r) {
        Customer c = customer(r);
        requireVerifiedNotPartner(c);
        if (c.partnerPending) {
            throw new Refusal("您的申请正在审核中");
        }
        c.partnerPending = true;
        return null;
    }

    /** The opening of both VIP and partner requests: a verified customer who is no partner yet. */
    private static void requireVerifiedNotPartner(Customer c) {
        requireVerified(c);
        if (c.level == 2) {
            throw new Refusal("您已是合伙人");
        }
    }

    private VipOrder pendingVipOrder(Customer c) {
        for (VipOrder order : vipOrders) {
            if (order.customer == c && !order.done) {
                return order;
            }
        }
        return null;
    }

    /** The VIP order with the order number, or null when there is none. */
    private VipOrder vipOrder(String orderNo) {
        for (VipOrder order : vipOrders) {
            if (order.orderNo.equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- statistics and lists

    private Map<String, Object> userJson(Customer c) {
        Map<Customer, Integer> downline = downline(c);
        long[] yesterday = yesterday();
        double trade = 0;
        int tradeCount = 0;
        Set<Customer> traders = new HashSet<>();
        for (Order order : orders) {
            if (order.status == 2 && downline.containsKey(order.customer) && within(order.recordTime, yesterday)) {
                trade += order.amount;
                tradeCount++;
                traders.add(order.customer);
            }
        }
        int newMembers = 0;
        for (Customer member : downline.keySet()) {
            if (within(member.createDate, yesterday)) {
                newMembers++;
            }
        }
        int vipCount = 0;
        for (Customer other : customers) {
            if (other.level == 1) {
                vipCount++;
            }
        }
        Card main = mainCard(c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("customerId", c.id);
        m.put("signedName", c.signedName);
        m.put("bindMobile", c.mobile);
        m.put("level", c.level);
        m.put("avatar", c.avatar);
        m.put("yestSubTrade", round(trade));
        m.put("yestSubTradeCount", tradeCount);
        m.put("yestSubTradePerson", traders.size());
        m.put("yestSubNewPerson", newMembers);
        m.put("wfqbBalance", c.balance);
        m.put("allCustomer", downline.size());
        m.put("status", c.status);
        m.put("idCard", c.idCard);
        m.put("mainCard", main != null ? main.cardNumber : "");
        m.put("bankName", main != null ? main.bankName : "");
        m.put("vipEnd", c.vipEnd);
        m.put("vipCount", vipCount);
        return m;
    }

    /**
     * Everyone below the customer in the invite tree, with the depth as the app reads it: 0 1级 (invited by
     * the customer), 1 2级 (invited by one of those), 2 多级 (further below).
     */
    private Map<Customer, Integer> downline(Customer c) {
        Map<Customer, Integer> result = new LinkedHashMap<>();
        List<Customer> level = Collections.singletonList(c);
        for (int depth = 1; !level.isEmpty(); depth++) {
            List<Customer> next = new ArrayList<>();
            for (Customer other : customers) {
                if (other.inviter != null && level.contains(other.inviter) && !result.containsKey(other)) {
                    result.put(other, Math.min(depth - 1, 2));
                    next.add(other);
                }
            }
            level = next;
        }
        return result;
    }

    private Object queryCustomer(StubServer.Request r) {
        Customer c = customer(r);
        Integer level = intParam(r, "level");
        Integer depth = intParam(r, "depth");
        long[] range = dateRange(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Customer> members = new ArrayList<>();
        Map<Customer, Integer> downline = downline(c);
        for (Map.Entry<Customer, Integer> e : downline.entrySet()) {
            Customer member = e.getKey();
            int memberDepth = e.getValue();
            if ((level == null || member.level == level) && (depth == null || memberDepth == depth)
                    && within(member.createDate, range)) {
                members.add(member);
            }
        }
        Collections.sort(members, new Comparator<Customer>() {
            @Override
            public int compare(Customer a, Customer b) {
                return a.createDate != b.createDate ? Long.compare(b.createDate, a.createDate) : b.id - a.id;
            }
        });
        for (Customer member : page(members, r)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", member.id);
            m.put("signedName", member.signedName);
            m.put("bindMobile", member.mobile);
            m.put("status", member.status);
            m.put("createDate", member.createDate);
            m.put("level", member.level);
            m.put("depth", downline.get(member));
            rows.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", members.size());
        data.put("customerList", rows);
        return data;
    }

    private Object queryProfit(StubServer.Request r) {
        Customer c = customer(r);
        Integer level = intParam(r, "level");
        Integer profitLevel = intParam(r, "profitLevel");
        Integer profitType = intParam(r, "profitType");
        Integer payType = intParam(r, "payType");
        long[] range = dateRange(r);
        List<Profit> matching = new ArrayList<>();
        double totalAmount = 0;
        double totalProfit = 0;
        for (int i = profits.size() - 1; i >= 0; i--) {
            Profit p = profits.get(i);
            if (p.owner == c && (level == null || p.level == level)
                    && (profitLevel == null || p.profitLevel == profitLevel)
                    && (profitType == null || p.profitType == profitType)
                    && (payType == null || p.payType == payType) && within(p.recordTime, range)) {
                matching.add(p);
                totalAmount += p.orderAmount;
                totalProfit += p.profit;
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Profit p : page(matching, r)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("signedName", p.signedName);
            m.put("profitLevel", p.profitLevel);
            m.put("level", p.level);
            m.put("profit", p.profit);
            m.put("requestId", p.requestId);
            m.put("payType", p.payType);
            m.put("orderAmount", p.orderAmount);
            m.put("fee", p.fee);
            m.put("recordTime", p.recordTime);
            m.put("profitType", p.profitType);
            rows.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", matching.size());
        data.put("totalAmount", round(totalAmount));
        data.put("totalProfit", round(totalProfit));
        data.put("profitList", rows);
        return data;
    }

    private Object queryTrade(StubServer.Request r) {
        Customer c = customer(r);
        Integer status = intParam(r, "status");
        Integer payType = intParam(r, "payType");
        long[] range = dateRange(r);
        List<Order> matching = new ArrayList<>();
        double totalAmount = 0;
        double totalFee = 0;
        for (Order order : orders) {
            if (order.customer == c && (status == null || order.status == status)
                    && (payType == null || order.payType == payType) && within(order.recordTime, range)) {
                matching.add(order);
                totalAmount += order.amount;
                totalFee += order.fee;
            }
        }
        Collections.sort(matching, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return a.recordTime != b.recordTime ? Long.compare(b.recordTime, a.recordTime) : b.id - a.id;
            }
        });
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : page(matching, r)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", order.id);
            m.put("requestId", order.requestId);
            m.put("amount", order.amount);
            m.put("withdrawAmount", order.withdrawAmount);
            m.put("status", order.status);
            m.put("fee", money(order.fee));
            m.put("recordTime", order.recordTime);
            m.put("payType", order.payType);
            rows.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", matching.size());
        data.put("totalAmount", round(totalAmount));
        data.put("totalFee", round(totalFee));
        data.put("receiveList", rows);
        return data;
    }

    private static <T> List<T> page(List<T> all, StubServer.Request r) {
        Integer pageNo = intParam(r, "pageNo");
        Integer limit = intParam(r, "limit");
        int size = limit == null || limit < 1 ? 10 : limit;
        int from = (pageNo == null || pageNo < 1 ? 0 : pageNo - 1) * size;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** createDateBegin..createDateEnd ("yyyy-MM-dd", both days included) as [from, to) in ms. */
    private static long[] dateRange(StubServer.Request r) {
        long[] range = {Long.MIN_VALUE, Long.MAX_VALUE};
        String begin = r.param("createDateBegin");
        String end = r.param("createDateEnd");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (begin != null) {
                range[0] = format.parse(begin).getTime();
            }
            if (end != null) {
                Calendar day = Calendar.getInstance();
                day.setTime(format.parse(end));
                day.add(Calendar.DAY_OF_MONTH, 1);
                range[1] = day.getTimeInMillis();
            }
        } catch (ParseException e) {
            throw new Refusal("日期格式错误");
        }
        return range;
    }

    private static long[] yesterday() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, -1);
        return new long[]{day.getTimeInMillis(), today};
    }

    private static boolean within(long time, long[] range) {
        return time >= range[0] && time < range[1];
    }

    // ---------------------------------------------------------------- reference data, feedback, files

    private Object banners(StubServer.Request r) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < ref.banners.size(); i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", r.base + "banner-" + (i + 1) + ".png");
            list.add(m);
        }
        return list;
    }

    private Object notices() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Map<String, Object>> list = new ArrayList<>();
        for (RefData.Notice notice : ref.notices) {
            Map<String, Object> m = new LinkedHashMap<>();
            try {
                m.put("createTime", format.parse(notice.createTime).getTime());
            } catch (ParseException e) {
                throw new IllegalStateException("bad notice time " + notice.createTime);
            }
            m.put("title", notice.title);
            m.put("content", notice.content);
            list.add(m);
        }
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare((Long) b.get("createTime"), (Long) a.get("createTime"));
            }
        });
        return list;
    }

    private Object tips() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tipList", ref.params);
        return data;
    }

    private Object questionTypes() {
        return ref.questions;
    }

    private Object feedback(StubServer.Request r) {
        Customer c = customer(r);
        int type = Integer.parseInt(required(r, "feedbackType", "请选择问题类型"));
        String content = required(r, "feedbackContent", "请填写反馈内容");
        String mobile = required(r, "mobile", "请输入联系方式");
        if (!ref.isQuestionType(type)) {
            throw new Refusal("问题类型不存在");
        }
        Feedback f = new Feedback();
        f.customer = c;
        f.type = type;
        f.content = content;
        f.mobile = mobile;
        f.time = System.currentTimeMillis();
        feedbacks.add(f);
        return null;
    }

    private Object fileUpload(StubServer.Request r) {
        customer(r);
        StubServer.Upload upload = r.files.get("file");
        if (upload == null) {
            throw new Refusal("请选择文件");
        }
        StoredFile file = store(upload);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fileId", String.valueOf(file.id));
        data.put("url", fileUrl(r, file));
        return data;
    }

    private StoredFile store(StubServer.Upload upload) {
        StoredFile file = new StoredFile();
        file.id = nextId++;
        String name = upload.fileName == null ? "" : upload.fileName;
        int dot = name.lastIndexOf('.');
        file.name = "file-" + file.id + (dot >= 0 ? name.substring(dot) : "");
        file.contentType = upload.contentType == null || upload.contentType.contains("*")
                ? "application/octet-stream" : upload.contentType;
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            file.contentType = "image/jpeg";
        } else if (name.endsWith(".png")) {
            file.contentType = "image/png";
        }
        file.bytes = upload.bytes;
        files.put(file.id, file);
        return file;
    }

    private static String fileUrl(StubServer.Request r, StoredFile file) {
        return r.base + file.name;
    }

    private static String logoUrl(StubServer.Request r, String bankCode) {
        return r.base + "logo-" + bankCode + ".png";
    }

    // ---------------------------------------------------------------- GET: pages and images

    synchronized StubServer.Reply get(String name, StubServer.Request r) {
        Matcher m;
        if (name.equals("staticPage.do")) {
            String code = r.param("pageCode");
            String page = code != null && code.matches("[0-9]+") ? RefData.text("pages/" + code + ".html") : null;
            return page == null ? null : html(page);
        }
        if (name.equals("invitingPage.do")) {
            return invitingPage(r);
        }
        if (name.equals("vipPay.do")) {
            VipOrder order = vipOrder(r.param("orderNo"));
            return order == null ? null
                    : html(simplePage("开通VIP", "订单号：" + order.orderNo + "<br>状态：" + (order.done ? "已支付" : "待支付")));
        }
        if (name.equals("unionPay.do")) {
            Order order = orderByRequestId(r.param("reqReceiveId"));
            return order == null ? null : html(simplePage("银联支付", "收款单：" + order.requestId + "<br>金额："
                    + money(order.amount) + "元<br>状态：" + (order.status == 2 ? "已支付" : "未支付")));
        }
        if ((m = BANNER_PNG.matcher(name)).matches()) {
            int i = Integer.parseInt(m.group(1)) - 1;
            return i >= 0 && i < ref.banners.size()
                    ? new StubServer.Reply("image/png", RefData.rectanglePng(750, 300, ref.banners.get(i).color)) : null;
        }
        if ((m = LOGO_PNG.matcher(name)).matches()) {
            RefData.Bank bank = ref.bank(m.group(1));
            return bank == null ? null : new StubServer.Reply("image/png", RefData.discPng(96, bank.bankBgr));
        }
        if ((m = VIPQR_PNG.matcher(name)).matches()) {
            VipOrder order = vipOrder(m.group(1));
            return order == null ? null
                    : new StubServer.Reply("image/png", RefData.qrPng(r.base + "vipPay.do?orderNo=" + order.orderNo, 300));
        }
        if ((m = FILE.matcher(name)).matches()) {
            StoredFile file = files.get(Integer.parseInt(m.group(1)));
            return file == null ? null : new StubServer.Reply(file.contentType, file.bytes);
        }
        return null;
    }

    /** The share link's landing page: linkManMobile is the inviter's mobile in Base64, the invite code. */
    private StubServer.Reply invitingPage(StubServer.Request r) {
        String encoded = r.param("linkManMobile");
        Customer inviter = null;
        if (encoded != null) {
            try {
                String mobile = new String(Base64.getMimeDecoder().decode(encoded.replace(' ', '+')), StandardCharsets.UTF_8).trim();
                inviter = customerByMobile(mobile);
            } catch (IllegalArgumentException e) {
                inviter = null;
            }
        }
        if (inviter == null) {
            return html(simplePage("邀请注册", "邀请链接无效"));
        }
        String shown = inviter.signedName.isEmpty()
                ? inviter.mobile.substring(0, 3) + "****" + inviter.mobile.substring(inviter.mobile.length() - 4)
                : inviter.signedName;
        return html(RefData.text("pages/inviting.html").replace("{inviter}", shown).replace("{inviteCode}", inviter.mobile));
    }

    private static String simplePage(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
    }

    private static StubServer.Reply html(String page) {
        return new StubServer.Reply("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    /** Writes an SMS to the console; nothing is sent anywhere. Tests read the code with lastSms. */
    private void sms(String mobile, String code, String text) {
        lastSms.put(mobile, code);
        System.out.println("[stubserver] SMS to " + mobile + ": " + text);
    }

    synchronized String lastSms(String mobile) {
        return lastSms.get(mobile);
    }

    private Customer customer(StubServer.Request r) {
        String id = r.param("customerId");
        if (id == null) {
            throw new Refusal("请先登录");
        }
        Customer c = id.matches("[0-9]{1,9}") ? customerById(Integer.parseInt(id)) : null;
        if (c == null) {
            throw new Refusal("用户不存在");
        }
        return c;
    }

    private static void requireVerified(Customer c) {
        if (c.status != 4) {
            throw new Refusal("请先完成实名认证");
        }
    }

    private Customer customerById(int id) {
        for (Customer c : customers) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private Customer customerByMobile(String mobile) {
        for (Customer c : customers) {
            if (c.mobile.equals(mobile)) {
                return c;
            }
        }
        return null;
    }

    private static String required(StubServer.Request r, String name, String refusal) {
        String value = r.param(name);
        if (value == null) {
            throw new Refusal(refusal);
        }
        return value;
    }

    private static Integer intParam(StubServer.Request r, String name) {
        String value = r.param(name);
        return value == null ? null : Integer.valueOf(value);
    }

    private String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
