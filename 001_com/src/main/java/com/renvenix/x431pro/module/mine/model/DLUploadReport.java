/*
 * Holds a tree of plain mutable beans. The top object carries an event source string, a payload
 * and a list of dtcs groups. The payload splits into a header, a work order and an untyped
 * third_party list. The header holds scan, vehicle, software, adapter, shop and format sub-beans,
 * and each dtcs group holds a protocol plus modules whose codes carry lamp statuses and untyped
 * lists. Every setter stores the given reference as is and every getter returns it, with no
 * checks, copies or defaults, so a field stays null until set and callers build the tree by
 * filling child beans and attaching them through the parent's setter.
 */
package com.renvenix.x431pro.module.mine.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks the whole reachable tree, so writing this object succeeds only if every
 * list implementation, list element and Object-typed value reachable from it is Serializable at
 * runtime; otherwise writeObject throws NotSerializableException.
 */
public class DLUploadReport implements Serializable{
    /**
     * The fixed serialVersionUID keeps old streams readable after compatible changes, but renaming
     * a field drops that field's stored value on read and leaves the new field null. The same
     * number is repeated in each nested class; each class's stream identity is checked on its own,
     * so the sharing has no effect.
     */
    private static final long serialVersionUID = 2085645529977627985L;

    /**
     * Free-form string; no allowed set of values is enforced anywhere here.
     */
    private String eventSource;
    private PayloadBean payload;
    /**
     * One entry per protocol group, in whatever order the caller built the list. The list is null
     * until setDtcs is called, so readers must handle null as well as empty.
     */
    private List<DtcsBean> dtcs;

    /**
     * Returns the live list rather than a copy, so adding or removing entries through it changes
     * this report directly.
     */
    public List<DtcsBean> getDtcs() {
        return dtcs;
    }

    public String getEventSource() {
        return eventSource;
    }

    public PayloadBean getPayload() {
        return payload;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list still show
     * up here; passing null clears the groups.
     */
    public void setDtcs(List<DtcsBean> dtcs) {
        this.dtcs = dtcs;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }

    /**
     * Middle layer of the tree, holding the header, the work order and the third_party list; each
     * may be null independently.
     */
    public static class PayloadBean implements Serializable{
        private static final long serialVersionUID = 2085645529977627985L;

        private HeaderBean header;
        private WorkOrderBean work_order;
        /**
         * Declared as List<?>, so no element type is checked at compile time or when set. Elements
         * must still be Serializable for the enclosing report to serialize.
         */
        private List<?> third_party;

        public HeaderBean getHeader() {
            return header;
        }

        /**
         * The wildcard type means callers can read elements only as Object and must check or cast
         * them, and they cannot add anything but null through this reference.
         */
        public List<?> getThird_party() {
            return third_party;
        }

        public WorkOrderBean getWork_order() {
            return work_order;
        }

        public void setHeader(HeaderBean header) {
            this.header = header;
        }

        public void setThird_party(List<?> third_party) {
            this.third_party = third_party;
        }

        public void setWork_order(WorkOrderBean work_order) {
            this.work_order = work_order;
        }

        /**
         * Groups six independent sub-beans. None is created by default and none refers to another,
         * so a header may be partly filled with any of them null.
         */
        public static class HeaderBean implements Serializable{
            private static final long serialVersionUID = 2085645529977627985L;

            private ScanBean scan;
            private VehicleBean vehicle;
            private SoftwareBean software;
            private AdapterBean adapter;
            private ShopBean shop;
            private FormatBean format;

            public AdapterBean getAdapter() {
                return adapter;
            }

            public FormatBean getFormat() {
                return format;
            }

            public ScanBean getScan() {
                return scan;
            }

            public ShopBean getShop() {
                return shop;
            }

            public SoftwareBean getSoftware() {
                return software;
            }

            public VehicleBean getVehicle() {
                return vehicle;
            }

            public void setAdapter(AdapterBean adapter) {
                this.adapter = adapter;
            }

            public void setFormat(FormatBean format) {
                this.format = format;
            }

            public void setScan(ScanBean scan) {
                this.scan = scan;
            }

            public void setShop(ShopBean shop) {
                this.shop = shop;
            }

            public void setSoftware(SoftwareBean software) {
                this.software = software;
            }

            public void setVehicle(VehicleBean vehicle) {
                this.vehicle = vehicle;
            }

            /**
             * Describes a single scan run. All three values are kept as raw strings, so no date
             * parsing or type validation happens here.
             */
            public static class ScanBean  implements Serializable{
                private static final long serialVersionUID = 2085645529977627985L;

                /**
                 * Kept as text; a malformed timestamp is stored unchanged and only fails where a
                 * caller later parses it.
                 */
                private String datetime_scan;
                /**
                 * Stored apart from ShopBean's dealer_name. Nothing in this class ties the two
                 * together or keeps them consistent.
                 */
                private String shop_id;
                private String type;

                public String getDatetime_scan() {
                    return datetime_scan;
                }

                public String getShop_id() {
                    return shop_id;
                }

                public String getType() {
                    return type;
                }

                public void setDatetime_scan(String datetime_scan) {
                    this.datetime_scan = datetime_scan;
                }

                public void setShop_id(String shop_id) {
                    this.shop_id = shop_id;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            public static class ShopBean implements Serializable{
                private static final long serialVersionUID = 2085645529977627985L;

                private String dealer_name;

                public String getDealer_name() {
                    return dealer_name;
                }

                public void setDealer_name(String dealer_name) {
                    this.dealer_name = dealer_name;
                }
            }

            /**
             * model_year is a string, so no numeric range is enforced and values like an empty
             * string are accepted.
             */
            public static class VehicleBean  implements Serializable{
                private static final long serialVersionUID = 2085645529977627985L;

                /**
                 * Stored unchanged; no length or character check is made on this value.
                 */
                private String vin;
                private String model_year;
                private String engine_make;

                public String getEngine_make() {
                    return engine_make;
                }

                public String getModel_year() {
                    return model_year;
                }

                public String getVin() {
                    return vin;
                }

                public void setEngine_make(String engine_make) {
                    this.engine_make = engine_make;
                }

                public void setModel_year(String model_year) {
                    this.model_year = model_year;
                }

                public void setVin(String vin) {
                    this.vin = vin;
                }
            }

            /**
             * Describes the software side: name, version and computer name as strings, plus a
             * serial value typed as plain Object.
             */
            public static class SoftwareBean  implements Serializable{
                private static final long serialVersionUID = 2085645529977627985L;

                private String name;
                private String version;
                private String computer_name;
                /**
                 * Typed as Object, unlike its siblings, so it can hold any value. Callers reading
                 * it must check its type, and for Java serialization it must be a Serializable
                 * object at runtime.
                 */
                private Object app_serial_no;

                public Object getApp_serial_no() {
                    return app_serial_no;
                }

                public String getComputer_name() {
                    return computer_name;
                }

                public String getName() {
                    return name;
                }

                public String getVersion() {
                    return version;
                }

                public void setApp_serial_no(Object app_serial_no) {
                    this.app_serial_no = app_serial_no;
                }

                public void setComputer_name(String computer_name) {
                    this.computer_name = computer_name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setVersion(String version) {
                    this.version = version;
                }
            }

            /**
             * Seven independent string fields describing the connected adapter and its API,
             * library and firmware versions. Version values are plain text, so nothing here
             * compares or orders them.
             */
            public static class AdapterBean  implements Serializable{
                private static final long serialVersionUID = 2085645529977627985L;

                private String device_name;
                private String device_serial_no;
                private String api_version;
                private String api_name;
                private String dll_name;
                private String dll_version;
                private String firmware_version;

                public String getApi_name() {
                    return api_name;
                }

                public String getApi_version() {
                    return api_version;
                }

                public String getDevice_name() {
                    return device_name;
                }

                public String getDevice_serial_no() {
                    return device_serial_no;
                }

                public String getDll_name() {
                    return dll_name;
                }

                public String getDll_version() {
                    return dll_version;
                }

                public String getFirmware_version() {
                    return firmware_version;
                }

                public void setApi_name(String api_name) {
                    this.api_name = api_name;
                }

                public void setApi_version(String api_version) {
                    this.api_version = api_version;
                }

                public void setDevice_name(String device_name) {
                    this.device_name = device_name;
                }

                public void setDevice_serial_no(String device_serial_no) {
                    this.device_serial_no = device_serial_no;
                }

                public void setDll_name(String dll_name) {
                    this.dll_name = dll_name;
                }

                public void setDll_version(String dll_version) {
                    this.dll_version = dll_version;
                }

                public void setFirmware_version(String firmware_version) {
                    this.firmware_version = firmware_version;
                }
            }

            /**
             * Version and date of the report layout, both kept as raw strings with no parsing.
             */
            public static class FormatBean  implements Serializable{
                private static final long serialVersionUID = 2085645529977627985L;

                private String version;
                private String date;

                public String getDate() {
                    return date;
                }

                public String getVersion() {
                    return version;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setVersion(String version) {
                    this.version = version;
                }
            }
        }

        /**
         * Carries only the order number string; an unset order leaves it null.
         */
        public static class WorkOrderBean implements Serializable{
            private static final long serialVersionUID = 2085645529977627985L;
            private String order_num;

            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }
        }
    }

    /**
     * Pairs a protocol string with the list of modules read under it. One report can hold several
     * such groups in its dtcs list.
     */
    public static class DtcsBean implements Serializable{
        private static final long serialVersionUID = 2085645529977627985L;

        private List<ModulesBean> modules;
        private String protocol;

        public List<ModulesBean> getModules() {
            return modules;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setModules(List<ModulesBean> modules) {
            this.modules = modules;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        /**
         * One module within a protocol group: channel, description and module number as strings,
         * plus the list of codes found in that module.
         */
        public static class ModulesBean implements Serializable{
            private static final long serialVersionUID = 2085645529977627985L;

            private String channel;
            private String description;
            private String module_num;
            /**
             * Null until set; a module with no codes may hold either null or an empty list, so
             * readers should handle both.
             */
            private List<CodesBean> codes;

            public String getChannel() {
                return channel;
            }

            public List<CodesBean> getCodes() {
                return codes;
            }

            public String getDescription() {
                return description;
            }

            public String getModule_num() {
                return module_num;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setCodes(List<CodesBean> codes) {
                this.codes = codes;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setModule_num(String module_num) {
                this.module_num = module_num;
            }

            /**
             * One code entry with its text fields, lamp statuses and two untyped lists. Every
             * field is optional and starts as null.
             */
            public static class CodesBean implements Serializable{
                private static final long serialVersionUID = 2085645529977627985L;

                private String code;
                private String description;
                private String status;
                /**
                 * Held as a String, so any text is accepted and callers must parse it before doing
                 * arithmetic; a non-numeric value only fails at that parse.
                 */
                private String occurrence_count;
                private LampStatusesBean lamp_statuses;
                /**
                 * Both lists are List<?>, so their contents are not type-checked; readers get
                 * Object elements and must cast them.
                 */
                private List<?> snapshot_data;
                private List<?> additional_information;

                public List<?> getAdditional_information() {
                    return additional_information;
                }

                public String getCode() {
                    return code;
                }

                public String getDescription() {
                    return description;
                }

                public LampStatusesBean getLamp_statuses() {
                    return lamp_statuses;
                }

                public String getOccurrence_count() {
                    return occurrence_count;
                }

                public List<?> getSnapshot_data() {
                    return snapshot_data;
                }

                public String getStatus() {
                    return status;
                }

                public void setAdditional_information(List<?> additional_information) {
                    this.additional_information = additional_information;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setLamp_statuses(LampStatusesBean lamp_statuses) {
                    this.lamp_statuses = lamp_statuses;
                }

                public void setOccurrence_count(String occurrence_count) {
                    this.occurrence_count = occurrence_count;
                }

                public void setSnapshot_data(List<?> snapshot_data) {
                    this.snapshot_data = snapshot_data;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                /**
                 * Four lamp state strings. Because each name starts with two capitals, the
                 * JavaBeans Introspector keeps the property names as AWL, RSL, MIL and PL rather
                 * than lowercasing the first letter.
                 */
                public static class LampStatusesBean implements Serializable{
                    private static final long serialVersionUID = 2085645529977627985L;

                    /**
                     * Raw text values; no set of allowed states is enforced, and an unset lamp
                     * reads as null.
                     */
                    private String AWL;
                    private String RSL;
                    private String MIL;
                    private String PL;

                    public String getAWL() {
                        return AWL;
                    }

                    public String getMIL() {
                        return MIL;
                    }

                    public String getPL() {
                        return PL;
                    }

                    public String getRSL() {
                        return RSL;
                    }

                    public void setAWL(String AWL) {
                        this.AWL = AWL;
                    }

                    public void setMIL(String MIL) {
                        this.MIL = MIL;
                    }

                    public void setPL(String PL) {
                        this.PL = PL;
                    }

                    public void setRSL(String RSL) {
                        this.RSL = RSL;
                    }
                }
            }
        }
    }

}
