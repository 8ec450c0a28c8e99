package com.tormero.potenza.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per anonymous complex type.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}consumi"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "consumi"
})
@XmlRootElement(name = "potenza")
public class Potenza {

    // The root potenza element holds exactly one consumi. required = true only shapes the schema,
    // so unmarshalling without a Schema leaves this null when the element is absent.
    // PotenzaCentralizzato calls getConsumi() without a null check.
    @XmlElement(required = true)
    protected Potenza.Consumi consumi;

    /**
     * Recupera il valore della proprietÓ consumi.
     * 
     * @return
     *     possible object is
     *     {@link Potenza.Consumi }
     *     
     */
    public Potenza.Consumi getConsumi() {
        return consumi;
    }

    /**
     * Imposta il valore della proprietÓ consumi.
     * 
     * @param value
     *     allowed object is
     *     {@link Potenza.Consumi }
     *     
     */
    public void setConsumi(Potenza.Consumi value) {
        this.consumi = value;
    }


    /**
     * <p>Classe Java per anonymous complex type.
     * 
     * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}competenza" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "competenza"
    })
    public static class Consumi {

        // Holds one competenza per monthly entry, in document order, and the schema allows one or
        // more. The field stays null until JAXB fills it or getCompetenza() is first called.
        @XmlElement(required = true)
        protected List<Potenza.Consumi.Competenza> competenza;

        /**
         * Gets the value of the competenza property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the competenza property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getCompetenza().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Potenza.Consumi.Competenza }
         * 
         * 
         */
        public List<Potenza.Consumi.Competenza> getCompetenza() {
            // Because of this, getCompetenza() never returns null, and an absent list reads as
            // empty.
            if (competenza == null) {
                competenza = new ArrayList<Potenza.Consumi.Competenza>();
            }
            return this.competenza;
        }


        /**
         * <p>Classe Java per anonymous complex type.
         * 
         * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}pod"/>
         *         &lt;element ref="{}anno"/>
         *         &lt;element ref="{}mese"/>
         *         &lt;element ref="{}consumoF1"/>
         *         &lt;element ref="{}consumoF2"/>
         *         &lt;element ref="{}consumoF3"/>
         *         &lt;element ref="{}potenza"/>
         *         &lt;element ref="{}trasporto"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "pod",
            "anno",
            "mese",
            "consumoF1",
            "consumoF2",
            "consumoF3",
            "potenza",
            "trasporto"
        })
        public static class Competenza {

            // Elements marshal in propOrder order. pod and trasporto are objects and may be null,
            // while the numeric fields are primitives, so an absent element reads as 0, not null.
            @XmlElement(required = true)
            protected String pod;
            protected int anno;
            // PotenzaCentralizzato keys its monthly map by this value, so two entries with the
            // same mese collapse into one map entry.
            protected int mese;
            // Consumption in bands F1, F2 and F3. PotenzaCentralizzato adds the three for the
            // monthly total, e.g. 100 + 50 + 30 = 180.
            protected float consumoF1;
            protected float consumoF2;
            protected float consumoF3;
            // A value of -1 marks an unknown power. Such entries are left out of the month count,
            // the sums and the equal-power check in PotenzaCentralizzato.
            protected float potenza;
            // PotenzaCentralizzato treats both null and an empty string as no transport.
            @XmlElement(required = true)
            protected String trasporto;

            /**
             * Recupera il valore della proprietÓ pod.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getPod() {
                return pod;
            }

            /**
             * Imposta il valore della proprietÓ pod.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setPod(String value) {
                this.pod = value;
            }

            /**
             * Recupera il valore della proprietÓ anno.
             * 
             */
            public int getAnno() {
                return anno;
            }

            /**
             * Imposta il valore della proprietÓ anno.
             * 
             */
            public void setAnno(int value) {
                this.anno = value;
            }

            /**
             * Recupera il valore della proprietÓ mese.
             * 
             */
            public int getMese() {
                return mese;
            }

            /**
             * Imposta il valore della proprietÓ mese.
             * 
             */
            public void setMese(int value) {
                this.mese = value;
            }

            /**
             * Recupera il valore della proprietÓ consumoF1.
             * 
             */
            public float getConsumoF1() {
                return consumoF1;
            }

            /**
             * Imposta il valore della proprietÓ consumoF1.
             * 
             */
            public void setConsumoF1(float value) {
                this.consumoF1 = value;
            }

            /**
             * Recupera il valore della proprietÓ consumoF2.
             * 
             */
            public float getConsumoF2() {
                return consumoF2;
            }

            /**
             * Imposta il valore della proprietÓ consumoF2.
             * 
             */
            public void setConsumoF2(float value) {
                this.consumoF2 = value;
            }

            /**
             * Recupera il valore della proprietÓ consumoF3.
             * 
             */
            public float getConsumoF3() {
                return consumoF3;
            }

            /**
             * Imposta il valore della proprietÓ consumoF3.
             * 
             */
            public void setConsumoF3(float value) {
                this.consumoF3 = value;
            }

            /**
             * Recupera il valore della proprietÓ potenza.
             * 
             */
            public float getPotenza() {
                return potenza;
            }

            /**
             * Imposta il valore della proprietÓ potenza.
             * 
             */
            public void setPotenza(float value) {
                this.potenza = value;
            }

            /**
             * Recupera il valore della proprietÓ trasporto.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getTrasporto() {
                return trasporto;
            }

            /**
             * Imposta il valore della proprietÓ trasporto.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setTrasporto(String value) {
                this.trasporto = value;
            }

        }

    }

}
